/*
 * Maps an auth DTO to an IntegrationAuth that carries only the DTO's flow URL, as an RxJava
 * Function that map operators can use.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO;

import io.reactivex.functions.Function;

public class IntegrationAuthMapper implements Function<IntegrationAuthDTO, IntegrationAuth> {
   public IntegrationAuth apply(IntegrationAuthDTO integrationAuthDTO) {
      return IntegrationAuth.create(integrationAuthDTO.getFlowUrl());
   }

   public static IntegrationAuthMapper create() {
      return new IntegrationAuthMapper();
   }
}

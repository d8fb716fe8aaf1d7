/*
 * Turns the block endpoints into BlockUserDTO streams for blocking, unblocking and checking block
 * status. Blocking and unblocking share internalProcess. It maps a successful response to a DTO
 * that carries the partner id and the requested state, and it turns 401, 403 and other failure
 * codes into distinct errors. The status check maps the API result through IsBlockedDTOMapper and
 * reports an HTTP 404 as not blocked. closeSession and populate forward to the interface's default
 * implementations.
 */
package com.oblera.domain.messaging.repositories.source.blocking;

import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.repositories.mapper.IsBlockedDTOMapper;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.utils.Mockable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ProtocolException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import retrofit2.Response;

@Mockable
public class BlockApiClient implements BlockDataSource {
  private final BlockingApiRest blockingApiRest;
  @NotNull
  public static final BlockApiClient.Companion Companion = new BlockApiClient.Companion(null);

  /**
   * Same value as the literal 200 in internalProcess's error message. Success there is decided by
   * isSuccessful(), which accepts any 2xx, not only this code.
   */
  public static final int BLOCK_USER_OK_RESULT_STATUS = 200;
  /**
   * Same value as the 404 literal that isUserBlocked compares against.
   */
  public static final int CHECK_USER_BLOCKED_NOT_FOUND_STATUS = 404;

  @NotNull
  @Override
  public Observable<BlockUserDTO> blockUser(@NotNull String userId, @NotNull String blockedUserId) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    Intrinsics.checkParameterIsNotNull(blockedUserId, "blockedUserId");
    Observable<Response<Void>> observable = this.blockingApiRest.blockUser(userId, blockedUserId);
    Intrinsics.checkExpressionValueIsNotNull(observable, "blockingApiRest.blockUser(userId, blockedUserId)");
    // true makes the emitted DTO report the partner as blocked.
    return this.internalProcess(observable, blockedUserId, true);
  }

  @NotNull
  @Override
  public Observable<BlockUserDTO> unblockUser(@NotNull String userId, @NotNull String blockedUserId) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    Intrinsics.checkParameterIsNotNull(blockedUserId, "blockedUserId");
    Observable<Response<Void>> observable = this.blockingApiRest.unblockUser(userId, blockedUserId);
    Intrinsics.checkExpressionValueIsNotNull(observable, "blockingApiRest.unblockUser(userId, blockedUserId)");
    // false makes the emitted DTO report the partner as no longer blocked.
    return this.internalProcess(observable, blockedUserId, false);
  }

  // Maps the HTTP response to a BlockUserDTO on success, or to an error based on the status code.
  private final Observable<BlockUserDTO> internalProcess(Observable<Response<Void>> observable, final String partnerId, final boolean isBlockUser) {
    // flatMap is used because each response becomes either one DTO or an error Observable. For
    // example, a 403 emits IntegrationOnGoingException, a 500 emits ProtocolException "Invalid
    // status. expected 200. get: 500", and any 2xx emits BlockUserDTO(partnerId, isBlockUser).
    Observable processed = observable.flatMap((Function)(new Function<Response<Void>, Observable<BlockUserDTO>>() {
      public final Observable<BlockUserDTO> apply(@NotNull Response<Void> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        return !response.isSuccessful()?(response.code() == 401?Observable.error(LoginRequiredException.create()):(response.code() == 403?Observable.error(IntegrationOnGoingException.create()):Observable.error(new ProtocolException("Invalid status. expected " + 200 + ". get: " + response.code())))):Observable.just(new BlockUserDTO(partnerId, isBlockUser));
        }
    }));
    Intrinsics.checkExpressionValueIsNotNull(processed, "observable.flatMap { res\u2026+ response.code()))\n    }");

    return processed;
  }

  // A 404 from the API means the user is not blocked.
  @NotNull
  @Override
  public Observable<BlockUserDTO> isUserBlocked(@NotNull String userId, @NotNull final String blockedUserId) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    Intrinsics.checkParameterIsNotNull(blockedUserId, "blockedUserId");
    // isBlocked returns a parsed body, so a non-2xx status reaches onErrorResumeNext as an
    // HttpException. Only code 404 becomes BlockUserDTO(blockedUserId, false). Any other
    // HttpException code, and every error that is not an HttpException, is re-emitted unchanged.
    Observable blockedResult = this.blockingApiRest.isBlocked(userId, blockedUserId).map((Function)(new IsBlockedDTOMapper())).onErrorResumeNext((Function)(new Function<Throwable, ObservableSource<? extends BlockUserDTO>>() {
      public final ObservableSource<? extends BlockUserDTO> apply(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        return(ObservableSource)(!(throwable instanceof HttpException)?Observable.error(throwable):(((HttpException)throwable).code() == 404?Observable.just(new BlockUserDTO(blockedUserId, false)):Observable.error(throwable)));
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(blockedResult, "blockingApiRest.isBlocke\u2026throwable);\n      }\n    }");

    return blockedResult;
  }

  @Override
  public void closeSession() {
    BlockDataSource.DefaultImpls.closeSession((BlockDataSource) this);
  }

  @Override
  public void populate(@NotNull BlockUserDTO blockUserDTO) {
    Intrinsics.checkParameterIsNotNull(blockUserDTO, "blockUserDTO");
    BlockDataSource.DefaultImpls.populate((BlockDataSource) this, blockUserDTO);
  }

  public BlockApiClient(@NotNull BlockingApiRest blockingApiRest) {
    super();
    Intrinsics.checkParameterIsNotNull(blockingApiRest, "blockingApiRest");
    this.blockingApiRest = blockingApiRest;
  }

  /**
   * Has no members beyond its constructors. The status constants live on the outer class.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}

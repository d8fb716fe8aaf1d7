/*
 * Adapts BaseMapper to the container types a_2 and d. newArray and newObject create empty
 * containers, and addItem and putValue fill them by casting their first argument. Both
 * nested-adapter lookups ignore their key and return the registry's valueMapper.
 */
package com.solretix.widget;

import com.solretix.dependencies.internal.minidev.json.a_2;
import com.solretix.dependencies.internal.minidev.json.c;
import com.solretix.dependencies.internal.minidev.json.d;

public final class JsonSmartMapper<T>
  extends BaseMapper<T>
{
  /**
   * The first argument must be a container from newArray, or the cast throws ClassCastException.
   */
  @Override
  public final void addItem(Object paramObject1, Object paramObject2)
  {
    ((a_2)paramObject1).add(paramObject2);
  }
  
  @Override
  public final Object newArray()
  {
    return new a_2();
  }
  
  @Override
  public final BaseMapper<c> arrayAdapterFor(String paramString)
  {
    return registry.valueMapper;
  }
  
  @Override
  public final Object newObject()
  {
    return new d();
  }
  
  @Override
  public final void putValue(Object paramObject1, String paramString, Object paramObject2)
  {
    ((d)paramObject1).put(paramString, paramObject2);
  }
  
  @Override
  public final BaseMapper<c> objectAdapterFor(String paramString)
  {
    return registry.valueMapper;
  }
  
  public JsonSmartMapper(MapperRegistry paramMapperRegistry)
  {
    super(paramMapperRegistry);
  }
}

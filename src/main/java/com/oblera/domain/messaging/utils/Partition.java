package com.oblera.domain.messaging.utils;

import kotlin.Metadata;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only view that splits a list into consecutive sublists of customSize elements.
 */
@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u000b\n\0\b\u0002\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00010\u00030\u0002B\u001b\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0017\u0010\u000b\u001a\b\u0012\u0004\u0012\u00028\u00000\u00032\u0006\u0010\f\u001a\u00020\u0006H\u0096\u0002J\b\u0010\r\u001a\u00020\u000eH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\b\u001a\u00020\u00068VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000f"},
   d2 = {"Lcom/oblera/domain/messaging/utils/Partition;",
         "T", "Ljava/util/AbstractList;", "", "list", "customSize", "", "(Ljava/util/List;I)V", "size", "getSize", "()I",
         "get", "index", "isEmpty", "", "messagingagent_release"}
)
final class Partition<T> extends AbstractList<List<? extends T>> {
   private final List<T> list;
   private final int customSize;

   public boolean contains(List element) {
      return super.contains(element);
   }

   public int indexOf(List element) {
      return super.indexOf(element);
   }

   public int lastIndexOf(List element) {
      return super.lastIndexOf(element);
   }

   public List removeAt(int index) {
      return (List)super.remove(index);
   }

   public boolean remove(List element) {
      return super.remove(element);
   }

   // Number of chunks, rounded up so a shorter last chunk is counted.
   public int getSize() {
      return (int)Math.ceil((double)this.list.size() / (double)this.customSize);
   }

   @Override
   public List<T> get(int index) {
      int start = index * this.customSize;
      int end = Math.min(start + this.customSize, this.list.size());
      return this.list.subList(start, end);
   }

   @Override
   public boolean isEmpty() {
      return this.list.isEmpty();
   }

   public Partition(List<? extends T> list, int customSize) {
      super();
      this.list = (List<T>)list;
      this.customSize = customSize;
   }

   public final List<T> remove(int index) {
      return this.removeAt(index);
   }

   @Override
   public final boolean contains(Object element) {
      return (element != null?element instanceof List:true) && this.contains((List)element);
   }

   @Override
   public final boolean remove(Object element) {
      return (element != null?element instanceof List:true) && this.remove((List)element);
   }

   @Override
   public final int indexOf(Object element) {
      return (element != null?element instanceof List:true)?this.indexOf((List)element):-1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      return (element != null?element instanceof List:true)?this.lastIndexOf((List)element):-1;
   }

   @Override
   public final int size() {
      return this.getSize();
   }
}

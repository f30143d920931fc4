/*
 * Immutable value describing how bins are handled: whether they are grouped, which BinsGroupType
 * the group uses and which BinsOrder applies. BinsConfig.fromWork builds these through the mask
 * constructor, and equality covers all three fields.
 */
package app.rendimiento;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Bins {

   public static final int DEFAULT_INDEX = 0;

   private final boolean isGroup;
   private final BinsGroupType groupType;
   private final BinsOrder order;

   /**
    * Both enum arguments are checked for null here, which is why hashCode can call hashCode on
    * them without a null guard.
    */
   public Bins(boolean isGroup, BinsGroupType groupType, BinsOrder order) {
      Intrinsics.checkNotNullParameter(groupType, "groupType");
      Intrinsics.checkNotNullParameter(order, "order");
      this.isGroup = isGroup;
      this.groupType = groupType;
      this.order = order;
   }

   public final BinsGroupType getGroupType() {
      return groupType;
   }

   public final BinsOrder getOrder() {
      return order;
   }

   public final boolean isGroup() {
      return isGroup;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Bins)) return false;

      Bins that = (Bins) other;

      if (isGroup != that.isGroup) {
         return false;
      }
      if (groupType != that.groupType) {
         return false;
      }
      return order == that.order;
   }

   @Override
   public int hashCode() {
      int result = isGroup ? 1 : 0;
      result = 31 * result + groupType.hashCode();
      result = 31 * result + order.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "Bins(" +
              "isGroup=" + isGroup + ", " +
              "groupType=" + groupType + ", " +
              "order=" + order +
              ")";
   }

   // Bits of mask select the defaults: true, Local, First.
   public Bins(boolean isGroup, BinsGroupType groupType, BinsOrder order, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2 and 4 stand for the three arguments in order. Example: BinsConfig passes a
      // groupType with mask 4, so only order is replaced and becomes First. Passing a null
      // groupType with mask 2 gives Local.
      this((mask & 1) != 0 ? true : isGroup, (mask & 2) != 0 ? BinsGroupType.Local : groupType,
              (mask & 4) != 0 ? BinsOrder.First : order);
   }
}

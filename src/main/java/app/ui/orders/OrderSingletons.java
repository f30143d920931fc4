/*
 * Collects twenty order-screen callbacks in public static fields, each made by passing a key,
 * false and one lambda's shared INSTANCE to g0.c_2.c. Four fields are typed F9.q_2 and hold the
 * three-argument lambdas with an h method; the other sixteen are F9.p_2 and hold two-argument
 * lambdas with an o method. The fields are set in declaration order when the class loads, and this
 * loads each lambda class too. The getters are called through INSTANCE and return whatever the
 * static field holds at call time.
 */
package app.ui.orders;

import F9.p_2;
import F9.q_2;

// Holds the composable lambdas used by the order screen.
public final class OrderSingletons {
   /**
    * INSTANCE is what the getters, which are instance methods, are called on.
    */
   public static final OrderSingletons INSTANCE = new OrderSingletons();
   /**
    * Each key equals the number the wrapped lambda passes to Y.p_2.Q, for example -1712964076 in
    * OrderTitleLambda; changing one without the other leaves them mismatched.
    */
   public static q_2 orderTitle = g0.c_2.c(-1712964076, false, OrderTitleLambda.INSTANCE);
   public static p_2 info = g0.c_2.c(275065033, false, InfoLambda.INSTANCE);
   public static p_2 workTypes = g0.c_2.c(-1324786204, false, WorkTypesLambda.INSTANCE);
   public static q_2 registerOrderButton = g0.c_2.c(241780730, false, RegisterOrderButtonLambda.INSTANCE);
   public static p_2 identification = g0.c_2.c(1475187573, false, IdentificationLambda.INSTANCE);
   public static p_2 responsible = g0.c_2.c(-1736902877, false, ResponsibleLambda.INSTANCE);
   public static p_2 deleteResponsible = g0.c_2.c(-1302691002, false, DeleteResponsibleLambda.INSTANCE);
   public static p_2 squads = g0.c_2.c(1949017944, false, SquadsLambda.INSTANCE);
   public static q_2 doneButton = g0.c_2.c(439424208, false, DoneButtonLambda.INSTANCE);
   public static p_2 workers = g0.c_2.c(-87995030, false, WorkersLambda.INSTANCE);
   public static q_2 addWorkerButton = g0.c_2.c(-666617129, false, AddWorkerButtonLambda.INSTANCE);
   public static p_2 deleteWorkerButton = g0.c_2.c(-1862543965, false, DeleteWorkerButtonLambda.INSTANCE);
   public static p_2 machinery = g0.c_2.c(-1791735713, false, MachineryLambda.INSTANCE);
   public static p_2 addItemButton = g0.c_2.c(1794750985, false, AddItemButtonLambda.INSTANCE);
   public static p_2 deleteItemButton = g0.c_2.c(-1509214306, false, DeleteItemButtonLambda.INSTANCE);
   public static p_2 inventory = g0.c_2.c(2028353573, false, InventoryLambda.INSTANCE);
   public static p_2 deleteInventory = g0.c_2.c(-321579459, false, DeleteInventoryLambda.INSTANCE);
   public static p_2 editInventory = g0.c_2.c(-290660698, false, EditInventoryLambda.INSTANCE);
   public static p_2 other = g0.c_2.c(-2058520445, false, OtherLambda.INSTANCE);
   /**
    * A new lambda needs its own field, a getter and a key that matches its Y.p_2.Q call.
    */
   public static p_2 cloud = g0.c_2.c(-1304273838, false, CloudLambda.INSTANCE);

   /**
    * The fields are public and not final, so if other code reassigns a field, its getter returns
    * the new value.
    */
   public final q_2 getOrderTitle() {
      return orderTitle;
   }

   public final p_2 getWorkers() {
      return workers;
   }

   public final q_2 getAddWorkerButton() {
      return addWorkerButton;
   }

   public final p_2 getDeleteWorkerButton() {
      return deleteWorkerButton;
   }

   public final p_2 getMachinery() {
      return machinery;
   }

   public final p_2 getAddItemButton() {
      return addItemButton;
   }

   public final p_2 getDeleteItemButton() {
      return deleteItemButton;
   }

   public final p_2 getInventory() {
      return inventory;
   }

   public final p_2 getDeleteInventory() {
      return deleteInventory;
   }

   public final p_2 getEditInventory() {
      return editInventory;
   }

   public final p_2 getOther() {
      return other;
   }

   public final p_2 getInfo() {
      return info;
   }

   public final p_2 getCloud() {
      return cloud;
   }

   public final p_2 getWorkTypes() {
      return workTypes;
   }

   public final q_2 getRegisterOrderButton() {
      return registerOrderButton;
   }

   public final p_2 getIdentification() {
      return identification;
   }

   public final p_2 getResponsible() {
      return responsible;
   }

   public final p_2 getDeleteResponsible() {
      return deleteResponsible;
   }

   public final p_2 getSquads() {
      return squads;
   }

   public final q_2 getDoneButton() {
      return doneButton;
   }
}

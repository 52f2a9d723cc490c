/*
 * Defines a boolean test that is evaluated on demand, along with shared TRUE and FALSE constants
 * that hold no state.
 */
package com.priredex.documents.obfuscated;

interface Condition {
   Condition TRUE = new Condition() {
      public final boolean evaluate() {
         return true;
      }
   };
   Condition FALSE = new Condition() {
      public final boolean evaluate() {
         return false;
      }
   };

   boolean evaluate();
}

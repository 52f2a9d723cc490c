/*
 * Tracks a start range, and an end match inside it, through two Placement states shared by the
 * conditions it hands out. Each evaluation advances startState by Placement.next whenever
 * startCondition holds. It differs from PairedAdjustmentMatcher in its end range, which is true
 * whenever startState is anything other than ON_IT, whatever endState is.
 */
package com.priredex.documents.obfuscated;

public class PairedMatcher {
   Condition startCondition;
   Condition endCondition;
   Placement startState;
   Placement endState;

   PairedMatcher(Condition startCondition, Condition endCondition) {
      this.startState = Placement.BEFORE;
      this.endState = Placement.BEFORE;
      this.startCondition = startCondition;
      this.endCondition = endCondition;
   }

   /**
    * True only on an evaluation where endCondition, tested while startState is ON_IT and endState
    * is BEFORE, moves endState to ON_IT. endState is never reset, so this returns true at most
    * once.
    */
   final Condition startRange() {
      return new Condition() {
         public final boolean evaluate() {
            PairedMatcher matcher = PairedMatcher.this;
            if (matcher.startCondition.evaluate()) {
               matcher.startState = Placement.next(matcher.startState);
            }

            if (matcher.startState == Placement.ON_IT) {
               if (matcher.endState == Placement.BEFORE) {
                  if (matcher.endCondition.evaluate()) {
                     matcher.endState = Placement.next(matcher.endState);
                  }

                  return matcher.endState == Placement.ON_IT;
               }
            }

            return false;
         }
      };
   }

   /**
    * Example: before startCondition first holds, startState is BEFORE and this returns true. After
    * one match it is ON_IT and this returns false. Once a later match moves startState off ON_IT,
    * it returns true again.
    */
   final Condition endRange() {
      return new Condition() {
         public final boolean evaluate() {
            PairedMatcher matcher = PairedMatcher.this;
            if (matcher.startCondition.evaluate()) {
               matcher.startState = Placement.next(matcher.startState);
            }

            return matcher.startState != Placement.ON_IT;
         }
      };
   }

   /**
    * Runs the startRange steps directly on this instance and gives the same result.
    */
   private boolean advanceStart() {
      if (this.startCondition.evaluate()) {
         this.startState = Placement.next(this.startState);
      }

      if (this.startState == Placement.ON_IT) {
         if (this.endState == Placement.BEFORE) {
            if (this.endCondition.evaluate()) {
               this.endState = Placement.next(this.endState);
            }

            return this.endState == Placement.ON_IT;
         }
      }

      return false;
   }

   /**
    * Runs the endRange steps directly on this instance. A match of startCondition still advances
    * the shared startState.
    */
   private boolean advanceEnd() {
      if (this.startCondition.evaluate()) {
         this.startState = Placement.next(this.startState);
      }

      return this.startState != Placement.ON_IT;
   }

   private PairedMatcher() {
   }
}

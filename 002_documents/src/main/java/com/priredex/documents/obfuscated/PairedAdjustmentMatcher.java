/*
 * Tracks a start range, and an end match inside it, through two Placement states, and hands out
 * conditions that update those states when evaluated. It also picks an adjustment list for a
 * shape. startState moves by Placement.next each time startCondition holds, while endState moves
 * only while startState is ON_IT. Both states begin at BEFORE and nothing resets them.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.AdjustmentList;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

class PairedAdjustmentMatcher {
   Condition startCondition;
   Condition endCondition;
   Placement startState;
   Placement endState;

   PairedAdjustmentMatcher(Condition startCondition, Condition endCondition) {
      this.startState = Placement.BEFORE;
      this.endState = Placement.BEFORE;
      this.startCondition = startCondition;
      this.endCondition = endCondition;
   }

   /**
    * The returned condition is true only on an evaluation where endCondition, tested while
    * startState is ON_IT and endState is BEFORE, moves endState to ON_IT. Once endState leaves
    * BEFORE, it returns false from then on, so it is true at most once per instance. endCondition
    * is never evaluated outside the start range.
    */
   final Condition startRange() {
      return new Condition() {
         public final boolean evaluate() {
            PairedAdjustmentMatcher matcher = PairedAdjustmentMatcher.this;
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
    * Both returned conditions evaluate startCondition and advance the shared startState.
    * Evaluating startRange and endRange for the same event therefore advances startState twice
    * whenever startCondition holds.
    */
   final Condition endRange() {
      return new Condition() {
         public final boolean evaluate() {
            PairedAdjustmentMatcher matcher = PairedAdjustmentMatcher.this;
            if (matcher.startCondition.evaluate()) {
               matcher.startState = Placement.next(matcher.startState);
            }

            // Only once the start range is passed and the end state was never entered
            if (matcher.startState == Placement.AFTER) {
               return matcher.endState == Placement.BEFORE;
            }

            return false;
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
    * Runs the endRange steps directly on this instance and gives the same result.
    */
   private boolean advanceEnd() {
      if (this.startCondition.evaluate()) {
         this.startState = Placement.next(this.startState);
      }

      if (this.startState == Placement.AFTER) {
         return this.endState == Placement.BEFORE;
      } else {
         return false;
      }
   }

   PairedAdjustmentMatcher() {
   }

   /**
    * Only FLOWCHART_PROCESS_ALTERNATE shapes get a vertical adjustment list with value 0.1F. Every
    * other type, including a null shape type, gets AdjustmentList.NULL.
    */
   static AdjustmentList adjustmentsFor(Shape shape) {
      return shape.getShapeType() == ShapeType.FLOWCHART_PROCESS_ALTERNATE ? new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.1F) : AdjustmentList.NULL;
   }
}

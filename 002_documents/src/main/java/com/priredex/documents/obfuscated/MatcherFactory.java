package com.priredex.documents.obfuscated;

import com.priredex.documents.Shape;

class MatcherFactory {
   private static MatcherFactory cached;
   PartWriter context;

   private MatcherFactory(PartWriter context) {
      this.context = context;
   }

   static final MatcherFactory forContext(PartWriter context) {
      if (cached == null || cached.context != context) {
         cached = new MatcherFactory(context);
      }

      return cached;
   }

   final Condition elementMatcher(QualifiedName element) {
      return new ElementNameMatcher(this.context, element);
   }

   final Condition nameMatcher(AttributeName name) {
      return new AttributeNameMatcher(this.context, name);
   }

   final Condition attributeMatcher(XmlAttribute attribute) {
      return new AttributeValueMatcher(this.context, attribute);
   }

   private MatcherFactory() {
   }


   public static ShapePreset createShape(Shape shape) {
      switch (ShapeTypeOrdinals.ordinalMap[shape.getShapeType().ordinal()]) {
         case 1:
            return new RightArrowPreset();
         case 2:
            return new LeftArrowPreset();
         case 3:
            return new UpArrowPreset();
         case 4:
            return new DownArrowPreset();
         case 5:
            return new LeftRightArrowPreset();
         case 6:
            return new UpDownArrowPreset();
         case 7:
            return new QuadArrowPreset();
         case 8:
            return new IsoscelesTriangleGeometry();
         case 9:
            return new RightTriangleGeometry();
         case 10:
            return new ParallelogramShape();
         case 11:
            return new DiamondShape();
         case 12:
            return new PentagonShape();
         case 13:
            return new HexagonShape();
         case 14:
            return new OctagonShape();
         case 15:
            return new CanShape();
         case 16:
            return new CubeShape();
         case 17:
            return new PaperGeometry();
         case 18:
            return new QuadBevelPreset();
         case 19:
            return new SmileyFaceGeometry();
         case 20:
            return new SunShape();
         case 21:
            return new MoonShape();
         case 22:
            return new NonPrimitiveShape();
         case 23:
            return new HeartGeometry();
         case 24:
            return new LeftBracketShape();
         case 25:
            return new RightBracketShape();
         case 26:
            return new BracketPairShape();
         case 27:
            return new LeftBraceShape();
         case 28:
            return new RightBraceShape();
         case 29:
            return new BracePairShape();
         case 30:
            return new FlowchartProcessGeometry();
         case 31:
            return new FlowchartAlternateProcessShape();
         case 32:
            return new FlowchartPredefinedProcessGeometry();
         case 33:
            return new FlowchartDecisionGeometry();
         case 34:
            return new FlowchartDataGeometry();
         case 35:
            return new FlowchartInternalStorageGeometry();
         case 36:
            return new FlowchartDocumentGeometry();
         case 37:
            return new FlowchartMultiDocumentGeometry();
         case 38:
            return new FlowchartTerminatorGeometry();
         case 39:
            return new FlowchartPreparationGeometry();
         case 40:
            return new FlowchartManualInputGeometry();
         case 41:
            return new FlowchartManualOperationShape();
         case 42:
            return new FlowchartConnectorGeometry();
         case 43:
            return new FlowchartOffPageConnectorGeometry();
         case 44:
            return new FlowchartCardShape();
         case 45:
            return new FlowchartPunchedTapeGeometry();
         case 46:
            return new FlowchartSummingJunctionGeometry();
         case 47:
            return new FlowchartOrGeometry();
         case 48:
            return new FlowchartCollateShape();
         case 49:
            return new FlowchartDelayGeometry();
         case 50:
            return new FlowchartMagneticDiskGeometry();
         case 51:
            return new FlowchartDisplayGeometry();
         case 52:
            return new FlowchartDirectAccessStorageGeometry();
         case 53:
            return new FlowchartExtractGeometry();
         case 54:
            return new FlowchartMergeGeometry();
         case 55:
            return new FlowchartSortGeometry();
         case 56:
            return new FlowchartStoredDataGeometry();
         case 57:
            return new FlowchartSequentialAccessGeometry();
         default:
            throw new IllegalStateException("Type " + shape.getShapeType() + " is not predefined.");
      }
   }
}

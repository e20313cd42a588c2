package app.about.support;

// Maps each operator's ordinal to its case number in switches over operators.
public final class OperatorSwitchMap {
   /**
    * Indexed by ordinal; case numbers start at 1, so 0 marks an operator with no case.
    */
   public static final int[] operatorOrdinals;

   static {
      // Sized from values(), so adding an operator keeps indexing in range, but that operator maps
      // to 0 until a line is added here.
      int[] mapping = new int[Calculator.Operator.values().length];
      mapping[Calculator.Operator.PLUS.ordinal()] = 1;
      mapping[Calculator.Operator.MINUS.ordinal()] = 2;
      mapping[Calculator.Operator.MULTIPLIER.ordinal()] = 3;
      mapping[Calculator.Operator.DIVIDER.ordinal()] = 4;
      operatorOrdinals = mapping;
   }
}

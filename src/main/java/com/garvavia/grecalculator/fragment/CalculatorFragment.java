/*
 * Runs a calculator screen: onViewCreated builds two Calculator objects sharing one DisplayUpdater
 * sink and attaches click listeners to the Buttons in the table layout, and handleButtonClick
 * dispatches each press by the button's tag. The main calculator holds the outer expression and
 * the secondary one the expression inside a single brace pair; the opening-brace button's enabled
 * state decides which one getActiveCalculator returns. Closing the brace evaluates the secondary
 * calculator, feeds its displayed result into the main one and resets the secondary. Views come
 * through findCachedView, whose cache onDestroyView empties.
 */
package com.garvavia.grecalculator.fragment;

import app.about.support.Calculator;
import app.calc.core.ViewIds;
import app.calc.display.DisplayUpdater;
import app.calc.output.OutputSink;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvavia.grecalculator.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.FragmentClickListener;

public final class CalculatorFragment extends Fragment {
    /**
     * Takes digits and operators while no brace is open, and the brace result when one closes.
     */
    public Calculator mainCalculator;
    /**
     * Evaluates the bracketed part; it is reset to a single zero operand after each closing brace.
     */
    public Calculator secondaryCalculator;
    /**
     * Sink shared by both calculators, so either one writes to the same display.
     */
    public OutputSink calculatorListener;
    /**
     * Maps a view id to the view found for it; filled by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Removes trailing '0' characters one at a time until the string no longer ends in '0', so
     * "2.500" becomes "2.5" and "100" becomes "1".
     */
    public final String stripTrailingZeros(String string) {
        String result = string;
        while (true) {
            if (!StringsKt.endsWith(result, "0", false)) {
                break;
            }
            if (StringsKt.endsWith(result, "0", false)) {
                String substring = result.substring(0, result.length() - "0".length());
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                result = substring;
            }
        }
        return result;
    }

    /**
     * Dispatches on the button's tag, compared with string resources for numeric, operator, dot,
     * root, brace, change sign, memory add, recall and clear, clear entry and clear; a tag
     * matching none does nothing. Operator buttons are told apart by their text.
     */
    public final void handleButtonClick(Button button) {
        Object buttonType = button.getTag();
        if (Intrinsics.areEqual(buttonType, getString(R.string.numeric))) {
            getActiveCalculator().appendNumber(button.getText().toString());
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.operator))) {
            String operator = button.getText().toString();
            if (Intrinsics.areEqual(operator, getString(R.string.addition))) {
                getActiveCalculator().applyOperator(Calculator.Operator.PLUS);
            } else if (Intrinsics.areEqual(operator, getString(R.string.subtraction))) {
                getActiveCalculator().applyOperator(Calculator.Operator.MINUS);
            } else if (Intrinsics.areEqual(operator, getString(R.string.multiplication))) {
                // Multiplication and division go through queueOperator, unlike plus and
                // minus.
                getActiveCalculator().queueOperator(Calculator.Operator.MULTIPLIER);
            } else if (Intrinsics.areEqual(operator, getString(R.string.division))) {
                getActiveCalculator().queueOperator(Calculator.Operator.DIVIDER);
            } else if (Intrinsics.areEqual(operator, getString(R.string.equal))) {
                // Equals evaluates only the active calculator, so inside a brace it computes the
                // bracketed part without closing the brace.
                getActiveCalculator().evaluate();
            }
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.dot))) {
            Calculator calculator = getActiveCalculator();
            String input = calculator.inputBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(input, "inputBuilder.toString()");
            // A second point is ignored, since one is added only when the input has none; an empty
            // input becomes "0." and "12" becomes "12.", and the new text goes straight to the
            // sink.
            if (!(StringsKt.indexOf(input, ".", 0, false) >= 0)) {
                String text = calculator.inputBuilder.append(calculator.inputBuilder.length() == 0 ? "0." : ".").toString();
                Intrinsics.checkNotNullExpressionValue(text, "if (inputBuilder.isEmpty\u2026\".\").toString()\n        }");
                calculator.calculatorListener.showOutput(text);
            }
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.root))) {
            Calculator calculator = getActiveCalculator();
            // With no operands stored, square root does nothing.
            if (calculator.inputs.size() > 0) {
                SparseArray<Double> inputs = calculator.inputs;
                // Keys are read as positions, so this relies on inputs holding keys 0 to size-1;
                // with keys {0, 1} the last operand is key 1, which the root then replaces.
                Double lastInput = inputs.get(inputs.size() - 1);
                Intrinsics.checkNotNullExpressionValue(lastInput, "inputs.get(inputs.size() - 1)");
                double doubleValue = lastInput;
                calculator.showText(String.valueOf(Math.sqrt(doubleValue)));
                inputs.put(inputs.size() - 1, Math.sqrt(doubleValue));
                // The typed text is emptied since it no longer matches the stored operand.
                StringsKt.clear(calculator.inputBuilder);
            }
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.brace))) {
            String braceLabel = button.getText().toString();
            if (Intrinsics.areEqual(braceLabel, getString(R.string.opening_brace))) {
                // Enabling closing and disabling opening makes getActiveCalculator return the
                // secondary calculator from now on, so only one brace level is open at a time.
                Button closingBrace = (Button) findCachedView(ViewIds.closingBrace);
                Intrinsics.checkNotNullExpressionValue(closingBrace, "closingBrace");
                closingBrace.setEnabled(true);
                Button openingBrace = (Button) findCachedView(ViewIds.openingBrace);
                Intrinsics.checkNotNullExpressionValue(openingBrace, "openingBrace");
                openingBrace.setEnabled(false);
                TextView tvDisplay = (TextView) findCachedView(ViewIds.tvDisplay);
                Intrinsics.checkNotNullExpressionValue(tvDisplay, "tvDisplay");
                tvDisplay.setText(getString(R.string.opening_brace));
                Calculator primaryCalc = this.mainCalculator;
                if (primaryCalc != null) {
                    // Only the main calculator's clearInput runs here; the secondary is already
                    // fresh, having been reset when the last brace closed or by clear.
                    primaryCalc.clearInput();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                    throw null;
                }
            } else if (Intrinsics.areEqual(braceLabel, getString(R.string.closing_brace))) {
                // Closing flips the buttons back first, so the main calculator is active again
                // when it receives the result.
                Button openingBrace = (Button) findCachedView(ViewIds.openingBrace);
                Intrinsics.checkNotNullExpressionValue(openingBrace, "openingBrace");
                openingBrace.setEnabled(true);
                Button closingBrace = (Button) findCachedView(ViewIds.closingBrace);
                Intrinsics.checkNotNullExpressionValue(closingBrace, "closingBrace");
                closingBrace.setEnabled(false);
                // Any exception thrown while evaluating or passing the result on is caught below.
                try {
                    Calculator braceCalculator = this.secondaryCalculator;
                    if (braceCalculator != null) {
                        braceCalculator.evaluate();
                        Calculator primaryCalc = this.mainCalculator;
                        if (primaryCalc != null) {
                            // For example, a display of "1,250.5" is passed on as "1250.5".
                            TextView tvDisplay = (TextView) findCachedView(ViewIds.tvDisplay);
                            Intrinsics.checkNotNullExpressionValue(tvDisplay, "tvDisplay");
                            // The brace result is taken from the display text that evaluate left
                            // there and fed to the main calculator as if typed, without its commas.
                            primaryCalc.appendNumber(StringsKt.replace(tvDisplay.getText().toString(), ",", "", false));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
                        throw null;
                    }
                } catch (Exception e) {
                    Calculator primaryCalc = this.mainCalculator;
                    if (primaryCalc != null) {
                        // On failure the main calculator's input is cleared and the display shows
                        // Error; the brace stays closed.
                        primaryCalc.clearInput();
                        TextView tvDisplay = (TextView) findCachedView(ViewIds.tvDisplay);
                        Intrinsics.checkNotNullExpressionValue(tvDisplay, "tvDisplay");
                        tvDisplay.setText("Error");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                        throw null;
                    }
                }
                // Runs whether or not evaluation failed: the secondary calculator is emptied and
                // seeded with operand 0 at key 0 and no operators, ready for the next brace.
                Calculator braceCalculator = this.secondaryCalculator;
                if (braceCalculator != null) {
                    braceCalculator.inputs.clear();
                    braceCalculator.inputs.put(0, 0.0);
                    braceCalculator.operators.clear();
                    StringsKt.clear(braceCalculator.inputBuilder);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
                    throw null;
                }
            }
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.change_sign))) {
            // Change sign negates the last operand in place, so 5.0 becomes -5.0 and "-5.0" is
            // shown; unlike root it leaves the typed text as it is.
            Calculator calculator = getActiveCalculator();
            if (calculator.inputs.size() > 0) {
                SparseArray<Double> inputs = calculator.inputs;
                double doubleValue = inputs.get(inputs.size() - 1);
                double negated = doubleValue * -1;
                calculator.showText(String.valueOf(negated));
                inputs.put(inputs.size() - 1, negated);
            }
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.memory_add))) {
            // Memory add reads the shown number, not the stored operand, with commas removed so
            // "1,234.5" parses as 1234.5.
            TextView tvDisplay = (TextView) findCachedView(ViewIds.tvDisplay);
            Intrinsics.checkNotNullExpressionValue(tvDisplay, "tvDisplay");
            String numberString = tvDisplay.getText().toString();
            try {
                // Text that does not parse, such as "Error", reaches the empty catch, leaving
                // memory, the typed text and the indicator unchanged.
                double number = Double.parseDouble(StringsKt.replace(numberString, ",", "", false));
                Calculator calculator = getActiveCalculator();
                // Memory belongs to each calculator separately, so adding inside a brace goes to
                // the secondary calculator's memory.
                calculator.memory += number;
                StringsKt.clear(calculator.inputBuilder);
                TextView tvM = (TextView) findCachedView(ViewIds.tvM);
                Intrinsics.checkNotNullExpressionValue(tvM, "tvM");
                // The M indicator shows that memory holds a value.
                tvM.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.memory_recall))) {
            Calculator calculator = getActiveCalculator();
            // Recall writes memory at key operators.size(): with two operators stored it writes
            // key 2, replacing any operand already there.
            calculator.inputs.put(calculator.operators.size(), calculator.memory);
            calculator.showText(String.valueOf(calculator.memory));
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.memory_clear))) {
            // Only the active calculator's memory is zeroed; the other calculator keeps its own.
            getActiveCalculator().memory = 0.0;
            TextView tvM = (TextView) findCachedView(ViewIds.tvM);
            Intrinsics.checkNotNullExpressionValue(tvM, "tvM");
            // The indicator keeps its space in the layout.
            tvM.setVisibility(View.INVISIBLE);
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.clear_entry))) {
            // Clear entry zeroes the operand at key size-1, shows "0" and empties the typed text,
            // leaving operators in place.
            Calculator calculator = getActiveCalculator();
            SparseArray<Double> inputs = calculator.inputs;
            inputs.put(inputs.size() - 1, 0.0);
            calculator.calculatorListener.showOutput("0");
            StringsKt.clear(calculator.inputBuilder);
        } else if (Intrinsics.areEqual(buttonType, getString(R.string.clear))) {
            // Clear returns the braces to the closed state, so the main calculator is active
            // again, then resets both calculators.
            Button openingBrace = (Button) findCachedView(ViewIds.openingBrace);
            Intrinsics.checkNotNullExpressionValue(openingBrace, "openingBrace");
            openingBrace.setEnabled(true);
            Button closingBrace = (Button) findCachedView(ViewIds.closingBrace);
            Intrinsics.checkNotNullExpressionValue(closingBrace, "closingBrace");
            closingBrace.setEnabled(false);
            Calculator primaryCalc = this.mainCalculator;
            if (primaryCalc != null) {
                primaryCalc.reset();
                Calculator braceCalculator = this.secondaryCalculator;
                if (braceCalculator != null) {
                    braceCalculator.reset();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                throw null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so emptying the cache makes a new
        // view get fresh lookups.
        clearCachedViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Both calculators share this one DisplayUpdater built on the fragment, so output from
        // either reaches the same display.
        this.calculatorListener = new DisplayUpdater(this);
        OutputSink outputSink = this.calculatorListener;
        if (outputSink != null) {
            this.mainCalculator = new Calculator(outputSink);
            OutputSink outputSink2 = this.calculatorListener;
            if (outputSink2 != null) {
                // btnTransfer gets a FragmentClickListener built with 0 and this fragment; the
                // table's buttons get ones built with 1.
                this.secondaryCalculator = new Calculator(outputSink2);
                ((TextView) findCachedView(ViewIds.btnTransfer)).setOnClickListener(new FragmentClickListener(0, this));
                TableLayout tableLayout = (TableLayout) findCachedView(ViewIds.tableLayout);
                Intrinsics.checkNotNullExpressionValue(tableLayout, "tableLayout");
                // Only TableRow children of the table are scanned, and only Button cells inside
                // them get listeners; other views are skipped.
                int rowCount = tableLayout.getChildCount();
                if (rowCount >= 0) {
                    int i = 0;
                    while (true) {
                        // Indices run from 0 through the child count inclusive; getChildAt returns
                        // null at the count, which fails instanceof and is skipped.
                        View row = ((TableLayout) findCachedView(ViewIds.tableLayout)).getChildAt(i);
                        if (row instanceof TableRow) {
                            TableRow tableRow = (TableRow) row;
                            int cellCount = tableRow.getChildCount();
                            if (cellCount >= 0) {
                                int j = 0;
                                while (true) {
                                    View cell = tableRow.getChildAt(j);
                                    if (cell instanceof Button) {
                                        ((Button) cell).setOnClickListener(new FragmentClickListener(1, this));
                                    }
                                    if (j == cellCount) {
                                        break;
                                    }
                                    j++;
                                }
                            }
                        }
                        if (i == rowCount) {
                            return;
                        }
                        i++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("calculatorListener");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calculatorListener");
            throw null;
        }
    }

    /**
     * Static forwarders let other classes call these instance methods with the fragment passed
     * first.
     */
    public static final String stripTrailingZeros(CalculatorFragment fragment, String s) {
        return fragment.stripTrailingZeros(s);
    }

    public static final void handleButtonClick(CalculatorFragment fragment, Button button) {
        fragment.handleButtonClick(button);
    }

    public void clearCachedViews() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) viewCache.clear();
    }


    // The secondary calculator is active while a brace is open.
    public final Calculator getActiveCalculator() {
        Calculator activeCalculator;
        // The enabled state of the opening-brace button is the only record of an open brace; the
        // brace handlers and clear flip it.
        Button openingBrace = (Button) findCachedView(ViewIds.openingBrace);
        Intrinsics.checkNotNullExpressionValue(openingBrace, "openingBrace");
        if (openingBrace.isEnabled()) {
            activeCalculator = this.mainCalculator;
            if (activeCalculator != null) {
                return activeCalculator;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
            throw null;
        }
        activeCalculator = this.secondaryCalculator;
        if (activeCalculator != null) {
            return activeCalculator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
        throw null;
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        // The map is created on first use, keyed by the boxed view id.
        if (this.viewCache == null) {
            viewCache = new HashMap<>();
        }

        View cached = (View) viewCache.get(id);
        // A lookup that finds no view stores null, which get returns again next time, so a missing
        // id is searched on every call.
        if (cached == null) {
            View root = getView();
            // With no fragment view, before it is created or after it is destroyed, null is
            // returned without caching, and the callers' not-null checks then throw.
            if (root == null) {
                return null;
            }
            cached = root.findViewById(id);
            viewCache.put(id, cached);
        }
        return cached;
    }
}

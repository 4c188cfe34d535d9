/*
 * Represents one row of a linear system as basicVariable = constant + sum of coefficient times
 * variable, with the terms kept in a VariableStore. The bound helpers and addSingleError fill the
 * terms. pivot makes a chosen variable basic and rescales the row, and updateWithVariable and
 * updateWithRow substitute known values or other rows into it. When substitution leaves no terms,
 * the row is marked solved and the system's hasChanged flag is set. pickLeavingVariable picks the
 * next variable to pivot on from the slack and error terms.
 */
package solver;

import java.util.ArrayList;

public class LinearRow implements LinearSystem.Row {

    public final ArrayList<Variable> variables = new ArrayList<>();
    /**
     * Null until pivot sets it; toString then prints 0 on the left side.
     */
    public Variable basicVariable = null;
    public float constant = 0;
    /**
     * Built by the DependencyGraph constructor; the no-argument constructor leaves it null, so it
     * must be assigned before any method here runs.
     */
    public VariableStore tableau;
    public boolean solved = false;

    /**
     * True only with no basic variable, a zero constant and no terms at all.
     */
    public boolean isEmpty() {
        return basicVariable == null && constant == 0 && tableau.getSize() == 0;
    }

    @Override
    public Variable findLeaving(boolean[] exclusionList) {
        return pickLeavingVariable(exclusionList, null);
    }

    /**
     * Adds two fresh error variables of the given sign, the first with coefficient +1 and the
     * second with -1.
     */
    public final void addSingleError(LinearSystem system, int sign) {
        this.tableau.addToVariable(system.createErrorVariable(sign), 1f);
        this.tableau.addToVariable(system.createErrorVariable(sign), -1f);
    }

    /**
     * With strength 5 the row holds constant 5 and var + slack - solverConstraint; strength -5
     * also stores 5 but flips every sign to solverConstraint - var - slack. Strength 0 leaves the
     * constant as it was.
     */
    public final void addLowerBoundConstraint(Variable solverConstraint, Variable var, Variable slackVariable, int strength) {
        boolean inverse = false;
        if (strength != 0) {
            // a negative strength flips the signs of the row and is stored as a positive constant
            if (strength < 0) {
                strength = strength * -1;
                inverse = true;
            }
            this.constant = strength;
        }

        if (!inverse) {
            this.tableau.addToVariable(solverConstraint, -1f);
            this.tableau.addToVariable(var, 1f);
            this.tableau.addToVariable(slackVariable, 1f);
        } else {
            this.tableau.addToVariable(solverConstraint, 1f);
            this.tableau.addToVariable(var, -1f);
            this.tableau.addToVariable(slackVariable, -1f);
        }
    }

    /**
     * Differs from the lower bound only in the slack sign: strength 3 gives constant 3 with var -
     * solverConstraint - slack, and strength -3 gives constant 3 with solverConstraint - var +
     * slack.
     */
    public final void addUpperBoundConstraint(Variable solverConstraint, Variable var, Variable slackVariable, int strength) {
        boolean inverse = false;
        if (strength != 0) {
            // a negative strength flips the signs of the row and is stored as a positive constant
            if (strength < 0) {
                strength = strength * -1;
                inverse = true;
            }
            this.constant = strength;
        }

        if (!inverse) {
            this.tableau.addToVariable(solverConstraint, -1f);
            this.tableau.addToVariable(var, 1f);
            this.tableau.addToVariable(slackVariable, -1f);
        } else {
            this.tableau.addToVariable(solverConstraint, 1f);
            this.tableau.addToVariable(var, -1f);
            this.tableau.addToVariable(slackVariable, 1f);
        }
    }

    /**
     * Picks the slack or error variable with the most negative coefficient,
     * skipping excluded variables and the given one.
     */
    public final Variable pickLeavingVariable(boolean[] exclusionList, Variable exclude) {
        Variable pivotVariable = null;
        int n = tableau.getSize();
        // Starting at 0 makes only negative coefficients candidates; the strictly smallest wins
        // and ties keep the first found. With slack -2 and error -5 the error variable is chosen,
        // and null is returned when nothing qualifies.
        float value = 0f;
        for (int i = 0; i < n; i++) {
            float k = tableau.getCoefficientAt(i);
            if (k < 0f) {
                Variable v = tableau.getVariableAt(i);
                // The exclusion list is indexed by variable id, so it must be longer than every id
                // in the row.
                if (exclusionList == null || !exclusionList[v.id]) {
                    if (v == exclude) {continue;}
                    // Variables of other types are never chosen, even with a negative coefficient.
                    if (v.type == Variable.Type.SLACK || v.type == Variable.Type.ERROR) {
                        if (k < value) {
                            value = k;
                            pivotVariable = v;
                        }
                    }
                }
            }
        }
        return pivotVariable;
    }

    public final void pivot(Variable entryVariable) {
        // The old basic variable goes back into the terms with coefficient -1, and its index is
        // reset to -1.
        if (basicVariable != null) {
            tableau.addToVariable(basicVariable, -1);
            basicVariable.index = -1;
            basicVariable = null;
        }

        // The entering variable is removed from the terms, and amount is its coefficient negated;
        // coefficient -2 gives amount 2, so constant 6 becomes 3 and scaleAll receives 2.
        float amount = tableau.removeVariable(entryVariable, true) * -1f;

        this.basicVariable = entryVariable;
        // A coefficient of exactly -1 needs no rescaling.
        if (amount == 1f) {
            return;
        }
        this.constant /= amount;
        this.tableau.scaleAll(amount);
    }

    /**
     * Check for solved constraint by removing variable
     *
     * @param removeFromDependencies If true, remove the reference to this row on entry variable
     */
    public final void updateWithVariable(LinearSystem system, Variable v, boolean removeFromDependencies) {
        // Null or inactive variables are ignored; otherwise the coefficient times the variable's
        // value is folded into the constant, so coefficient 2 and value 3 add 6.
        if (v != null && v.active) {
            float amount = tableau.getVariableValue(v);
            constant += amount * v.value;
            tableau.removeVariable(v, removeFromDependencies);
            if (removeFromDependencies) {v.updateReferences(this);}
            // An empty tableau marks the row solved here even when basicVariable is null, unlike
            // updateWithRow.
            if (this.tableau.getSize() == 0) {
                solved = true;
                system.hasChanged = true;
            }
        }
    }

    /**
     * remove entering variable by updating row with rowVariable
     *
     * @param fromDependencies If true, remove the reference to the row used for the update
     */
    public void updateWithRow(LinearSystem system, LinearRow row, boolean fromDependencies) {
        // The amount returned by updateFromRow weights the other row's constant: amount 2 and row
        // constant 4 add 8.
        float amount = tableau.updateFromRow(row, fromDependencies);
        constant += amount * row.constant;
        if (fromDependencies) {
            // When fromDependencies is true, the given row must have a basic variable, since it is
            // dereferenced here.
            row.basicVariable.updateReferences(this);
        }
        // A row without a basic variable is never marked solved by this method.
        if (basicVariable != null && this.tableau.getSize() == 0) {
            solved = true;
            system.hasChanged = true;
        }
    }

    @Override
    public String toString() {
        // Produces text such as "x = 3.0 + 2.0 y - z"; with a zero constant the first term carries
        // only its own sign, so -1 times y prints "x = - y".
        String s = (basicVariable == null ? "0" : "" + basicVariable) + " = ";
        boolean addedConstant = false;
        if (constant != 0) {
            s += constant;
            addedConstant = true;
        }
        int n = tableau.getSize();
        for (int i = 0; i < n; i++) {
            Variable variable = tableau.getVariableAt(i);
            // Null slots and zero coefficients are skipped and never printed.
            if (variable == null) {
                continue;
            }

            float value = tableau.getCoefficientAt(i);
            if (value == 0f) {
                continue;
            }
            String name = variable.toString();

            if (!addedConstant) {
                if (value < 0) {
                    s += "- ";
                    value *= -1f;
                }
            } else {
                if (value > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    value *= -1f;
                }
            }
            // A coefficient of 1 after sign handling prints the name alone.
            if (value == 1f) {
                s += name;
            } else {
                s += value + " " + name;
            }
            addedConstant = true;
        }

        // With no constant and no printed terms the right side is 0.0, giving for example "0 =
        // 0.0".
        if (!addedConstant) {
            s += "0.0";
        }
        return s;
    }

    public LinearRow() {
    }

    public LinearRow(DependencyGraph cache) {
        this.tableau = new ArrayVariables(this, cache);
    }

    /**
     * The term storage the row works through; the index getters are walked from 0 to getSize() -
     * 1, as the loops here do.
     */
    public interface VariableStore {
        void updateVariable(Variable v, float value, boolean fromDependencies);

        float updateFromRow(LinearRow row, boolean fromDependencies);

        float removeVariable(Variable v, boolean fromDependencies);

        float getVariableValue(Variable v);

        int getSize();

        void invalidate();

        float getCoefficientAt(int index);

        boolean containsVariable(Variable v);

        Variable getVariableAt(int index);

        void clear();

        void addToVariable(Variable v, float value);

        void scaleAll(float amount);
    }
}

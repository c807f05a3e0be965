/*
 * Walks a parsed expression tree with itself as visitor, appending variable names and literal
 * values to two lists. Any other node only passes the walk on to its children, so both lists
 * follow a depth-first, left-to-right order.
 */
package no.dravivio.common.expr;

import static no.dravivio.common.javacc.ExpressionParserTreeConstants.*;

import java.util.ArrayList;
import java.util.List;

import no.dravivio.common.javacc.ExpressionParserVisitor;
import no.dravivio.common.javacc.ParseException;
import no.dravivio.common.javacc.SimpleNode;

/**
 * Lists the variables and the literal values of an expression, in the order met, repeats kept.
 */
public class ExpressionTokenizer implements ExpressionParserVisitor {
    private final List<String> variables = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public ExpressionTokenizer(final String expression) throws ParseException {
        // The whole walk runs in the constructor, so both lists are complete once the object
        // exists, and parse errors surface here.
        Expression.parse(expression).jjtAccept(this, null);
    }

    public Object visit(final SimpleNode node, final Object data) {
        switch (node.getId()) {
        case JJTVARIABLE:
            variables.add((String) node.jjtGetValue());
            break;
        case JJTINTEGER:
        case JJTDECIMAL:
        case JJTSTRING:
        case JJTNULL:
        case JJTTRUE:
        case JJTFALSE:
            // Reusing Expression.literal gives the same Java values the evaluator sees, such as a
            // Long for an integer and a Double for a decimal.
            values.add(Expression.literal(node));
            break;
        default:
            // Operators and other inner nodes record nothing themselves; only their subtrees are
            // visited.
            node.childrenAccept(this, data);
        }
        return null;
    }

    public List<String> getVariables() {
        return variables;
    }

    public List<Object> getValues() {
        return values;
    }
}

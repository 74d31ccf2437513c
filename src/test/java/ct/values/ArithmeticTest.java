/*
 * Checks the result value and result type of add, sub, mul and div across integer, floating-point,
 * fixed-point, text and undefined operands. This includes wraparound, leaving the long range, and
 * division by zero.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertSame;

import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeInt8;
import ct.values.types.TypeUInt32;
import org.junit.jupiter.api.Test;

class ArithmeticTest {

    @Test
    void narrowIntegersArePromotedAndTheHigherRankWins() {
        // Two Int8 operands are both promoted to Int32, so 100 + 100 = 200 fits without wrapping.
        Value sum = TypeInt8.createValue(100).add(TypeInt8.createValue(100));
        assertValue("EX", "200", sum);
        assertSame(Type.getTypeInt32(), sum.getType());
        assertSame(Type.getTypeInt64(), TypeInt32.createValue(1).add(TypeInt64.createValue(2)).getType());
        // UInt32 outranks Int32, so 1 - 2 = -1 wraps to 2^32 - 1 = 4294967295, while -1 is kept as
        // the starting value.
        assertValue("OF", "4294967295", "-1", TypeUInt32.createValue(1).sub(TypeInt32.createValue(2)));
        // Integer division truncates, so 7 / 2 gives 3.
        assertValue("EX", "3", TypeInt32.createValue(7).div(TypeInt32.createValue(2)));
        assertValue("EX", "42.5", TypeInt32.createValue(40).add(TypeFloat64.createValue(2.5)));
        assertValue("EX", "2.75", TypeFloat32.createValue(1.5).add(TypeFloat64.createValue(1.25)));
    }

    @Test
    void longOverflowDivisionByZeroAndFloatOverflowGiveFloat64PrecisionValues() {
        // Long.MAX_VALUE + 1 leaves the long range, so the sum comes back as a Float64
        // approximation of 2^63; below, -2^63 times 2^32 gives -2^95.
        assertValue("PR", "9.223372036854776E18",
                TypeInt64.createValue(Long.MAX_VALUE).add(TypeInt64.createValue(1)));
        assertValue("PR", "-3.961408125713217E28",
                TypeInt64.createValue(Long.MIN_VALUE).mul(TypeInt64.createValue(1L << 32)));
        assertValue("PR", "Infinity", TypeInt32.createValue(1).div(TypeInt32.createValue(0)));
        // The Float32 maximum, about 3.4E38, no longer fits Float32 once doubled, so the product
        // moves to Float64.
        Value product = Type.getTypeFloat32().getMaximum().mul(TypeFloat32.createValue(2));
        assertValue("PR", "6.805646932770577E38", product);
        assertSame(Type.getTypeFloat64(), product.getType());
    }

    @Test
    void fixedPointValuesComputeInACommonScaling() {
        TypeFixedPoint tenths = Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16());
        // Steps of 0.1 and 0.25 are both whole multiples of 0.01 (10 and 25 of them), and 0.01 is
        // the scaling the sum gets.
        Value sum = tenths.valueOf(1.5).add(Type.createFixedPointType(0.25, 0.0, Type.getTypeInt8()).valueOf(0.25));
        assertValue("EX", "1.75", sum);
        assertSame(Type.createFixedPointType(0.01, 0.0, Type.getTypeInt64()), sum.getType());
        // 3.75 lies between two steps of 0.1, yet the product is expected exact, so it is not held
        // in tenths.
        assertValue("EX", "3.75", tenths.valueOf(1.5).mul(tenths.valueOf(2.5)));
        assertValue("EX", "3.5", tenths.valueOf(1.5).add(TypeInt32.createValue(2)));
        TypeFixedPoint ones = Type.createFixedPointType(1.0, 0.0, Type.getTypeInt32());
        // 1/3 has no finite decimal or binary form, unlike 1/4 = 0.25 below.
        assertValue("PR", "0.3333333333333333", ones.valueOf(1.0).div(ones.valueOf(3.0)));
        assertValue("EX", "0.25", ones.valueOf(1.0).div(ones.valueOf(4.0)));
    }

    @Test
    void fixedPointOffsetsCountOnce() {
        TypeFixedPoint offset10 = Type.createFixedPointType(0.5, 10.0, Type.getTypeUInt8());
        // With lsb 0.5 and offset 10, the values 11 and 12 are raw counts 2 and 4. Adding the raw
        // counts and scaling once would give 10 + 6 × 0.5 = 13, not 23.
        assertValue("EX", "23.0", offset10.valueOf(11.0).add(offset10.valueOf(12.0)));
        // In the same way, raw 4 - 2 = 2 would give 11 instead of 1.0.
        assertValue("EX", "1.0", offset10.valueOf(12.0).sub(offset10.valueOf(11.0)));
        Value mixed = offset10.valueOf(11.0).add(Type.createFixedPointType(0.1, 0.0, Type.getTypeInt32()).valueOf(1.5));
        assertValue("PR", "12.5", "12.5", mixed);
        assertValue("OF", "Infinity", offset10.valueOf(11.0).div(Type.createFixedPointType(0.1, 0.0, Type.getTypeInt32()).valueOf(0.0)));
    }

    @Test
    void textOperandsGiveSymbolicTextAndUndefinedOperandsUndefined() {
        // Text operands are not read as numbers; the operator is written between them in
        // parentheses.
        assertValue("UI", "(a+b)", TypeInt32.createValue("a").add(TypeInt32.createValue("b")));
        assertValue("UI", "(a*3)", TypeInt32.createValue("a").mul(TypeInt32.createValue(3)));
        assertValue("UD", "null", TypeInt32.createUndefinedValue().sub(TypeInt32.createValue(3)));
        assertValue("UD", "null", TypeInt32.createValue(3).div(TypeInt32.createUndefinedValue()));
    }
}

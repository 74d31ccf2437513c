/*
 * Builds values through the public factories and prints each one with its type, exactness,
 * overflow flag and starting text. It then round-trips a string through encode and decode, and
 * lets bestMatch classify two texts.
 */
import ct.values.Type;
import ct.values.Value;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeInt8;

/**
 * Shows the library as a caller uses it. Run after the build:
 * java -cp target/classes example/Example.java
 */
public class Example {

    private static void print(String label, Value value) {
        System.out.println(label + ": " + value + " (" + value.getType() + ", exact=" + value.isExact()
                + ", overflown=" + value.isOverflown() + ", initial=" + value.getInitialAsString() + ")");
    }

    public static void main(String[] args) {
        print("Int8 from \"200\"", TypeInt8.createValue("200"));

        // These are steps of 0.1 on a 16-bit integer, so 1.55 falls between 1.5 and 1.6.
        TypeFixedPoint tenths = Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16());
        Value speed = tenths.valueOf("1.55");
        print("Fixed-point lsb 0.1 from \"1.55\"", speed);
        print("Converted to Float32", speed.convertTo(Type.getTypeFloat32()));
        print("Int32 40 + Float64 2.5", Type.getTypeInt32().valueOf(40).add(Type.getTypeFloat64().valueOf(2.5)));

        // Encoding escapes the '|' and '\' inside the text.
        String encoded = Type.getTypeString().valueOf("a|b\\c").encode();
        System.out.println("Encoded: " + encoded);
        print("Decoded", Value.decode(encoded));

        // 3000000000 is above the Int32 maximum.
        print("Best match of \"1.0E-5\"", Value.bestMatch("1.0E-5"));
        print("Best match of \"3000000000\"", Value.bestMatch("3000000000"));
    }
}

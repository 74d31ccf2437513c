/*
 * Gathers the value type system behind one interface. Static accessors hand out the built-in bool,
 * signed and unsigned integer, float and string types by delegating to each class's getInstance.
 * Fixed-point, enumeration and bitfield types take parameters, so they come from create or builder
 * calls. Each type turns raw longs, doubles, strings or other values into its own Value through
 * valueOf, and reports its nature through predicates, bits, getMinimum and getMaximum.
 */
package ct.values;

import ct.values.types.TypeBitfield;
import ct.values.types.TypeBool;
import ct.values.types.TypeEnum;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt16;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeInt8;
import ct.values.types.TypeInteger;
import ct.values.types.TypeString;
import ct.values.types.TypeUInt16;
import ct.values.types.TypeUInt32;
import ct.values.types.TypeUInt64;
import ct.values.types.TypeUInt8;

public interface Type {
  static TypeBool getTypeBool() {
    return TypeBool.getInstance();
  }

  static TypeInt8 getTypeInt8() {
    return TypeInt8.getInstance();
  }

  static TypeInt16 getTypeInt16() {
    return TypeInt16.getInstance();
  }

  static TypeInt32 getTypeInt32() {
    return TypeInt32.getInstance();
  }

  static TypeInt64 getTypeInt64() {
    return TypeInt64.getInstance();
  }

  static TypeUInt8 getTypeUInt8() {
    return TypeUInt8.getInstance();
  }

  static TypeUInt16 getTypeUInt16() {
    return TypeUInt16.getInstance();
  }

  static TypeUInt32 getTypeUInt32() {
    return TypeUInt32.getInstance();
  }

  static TypeUInt64 getTypeUInt64() {
    return TypeUInt64.getInstance();
  }

  static TypeFloat32 getTypeFloat32() {
    return TypeFloat32.getInstance();
  }

  static TypeFloat64 getTypeFloat64() {
    return TypeFloat64.getInstance();
  }

  static TypeString getTypeString() {
    return TypeString.getInstance();
  }

  /**
   * The long, double, String and Value overloads each build a Value of this type from input of
   * that kind; the no-argument overload takes no input.
   */
  Value valueOf(long value);

  Value valueOf(double value);

  Value valueOf(String value);

  Value valueOf(Value value);

  Value valueOf();

  boolean isSigned();

  boolean isFloat();

  boolean isInteger();

  boolean isBitfield();

  boolean isBoolean();

  boolean isFixedPoint();

  boolean isEnumeration();

  /**
   * Tells whether the type's values are held as a long or as a double.
   */
  boolean isLongBased();

  boolean isDoubleBased();

  int bits();

  /**
   * The lsb and offset describe the fixed-point scaling, and baseType is the integer type
   * underneath.
   */
  static TypeFixedPoint createFixedPointType(double lsb, double offset, TypeInteger baseType) {
    return TypeFixedPoint.create(lsb, offset, baseType);
  }

  /**
   * Returns a builder rather than a finished type, so the enumeration is built in further steps
   * after naming it.
   */
  static TypeEnum.TypeEnumBuilder createEnumerationType(String name) {
    return TypeEnum.withName(name);
  }

  /**
   * The width and signedness are given here at creation, unlike the fixed integer types above.
   */
  static TypeBitfield createBitfieldType(int bits, boolean isSigned) {
    return TypeBitfield.create(bits, isSigned);
  }

  Value getMinimum();

  Value getMaximum();
}

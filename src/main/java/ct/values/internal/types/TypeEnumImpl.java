/*
 * Defines named enumeration types over int ordinals, built through TypeEnumBuilderImpl, which
 * keeps elements sorted by ordinal, rejects duplicate ordinals and reuses a type found in a shared
 * cache. Each type holds index-aligned arrays of names, ordinals and one exact value per element,
 * and the first and last ordinals bound the range that separates imprecise from overflow values.
 * Factories match text against element names first, then parse it as a decimal or float number.
 * encodeToBuffer and decodeType write and read the name, the count and the name/ordinal pairs.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.cache.AttributedTypesCache;
import ct.values.internal.coding.Encoder;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.en.VENEX;
import ct.values.internal.values.en.VENOF;
import ct.values.internal.values.en.VENPR;
import ct.values.internal.values.en.VENUD;
import ct.values.internal.values.en.VENUI;
import ct.values.types.TypeEnum;

import java.util.Arrays;
import java.util.Objects;

public class TypeEnumImpl extends AbstractTypeInteger implements TypeEnum {
    
    private static final long serialVersionUID = -865704224278328707L;
    
    private static AttributedTypesCache<TypeEnum> cache = new AttributedTypesCache<TypeEnum>(256);
    
    private final String name;                 // never null
    private final String[] names;              // may contain null values
    /**
     * Sorted ascending as the builder delivers them; isOutOfRange reads only the first and last
     * entry.
     */
    private final int[] ordinals;              // serialized
    /**
     * One exact value per element, index-aligned with names and ordinals; transient, so it is not
     * part of the serialized form.
     */
    private transient VENEX[] elements;
    private transient VENUD undefinedValue;    // never null
    
    
    /**
     * Name/ordinal pair used while building; the name may be null for an unnamed element.
     */
    private static class Element {
        final String name;
        final int ordinal;
        
        protected Element(String name, int ordinal) {
            this.name = name;
            this.ordinal = ordinal;
        }
    }
    
    /**
     * Entries must arrive sorted by ordinal without duplicates, as add ensures; element i,
     * names[i] and ordinals[i] describe the same entry.
     */
    private TypeEnumImpl(String name, Element[] entries) {
        int nElements = entries.length;
        this.name = name;
        this.elements = new VENEX[nElements];
        this.names = new String[nElements];
        this.ordinals = new int[nElements];
        for (int i = 0; i < entries.length; i++) {
            elements[i] = VENEX.create(entries[i].ordinal, this);
            names[i] = entries[i].name;
            ordinals[i] = entries[i].ordinal;
        }
        this.undefinedValue = VENUD.create(this);
    }
    
    public static class TypeEnumBuilderImpl implements TypeEnumBuilder {
        private final String name;
        private Element[] elements;
        
        public TypeEnumBuilderImpl(String name) {
            this.name = name;
            this.elements = new Element[0];
        }
        
        @Override
        public TypeEnumBuilder add(String name, int ordinal) throws EnumerationDuplicateException {
            Element element = new Element(name, ordinal);
            Element[] newElements = new Element[elements.length + 1];
            int newElementsIndex = 0;
            int oldElementsIndex = 0;
            boolean inserted = false;
            while (oldElementsIndex < elements.length) {
                Element oldElement = elements[oldElementsIndex];
                if (element.ordinal == oldElement.ordinal)
                    throw new EnumerationDuplicateException("Enumeration element with same ordinal already exists.");
                // The new element is placed once, before the first larger ordinal, and the old
                // element is then copied after it.
                if (!inserted && element.ordinal < oldElement.ordinal) {
                    newElements[newElementsIndex++] = element;
                    inserted = true;
                }
                newElements[newElementsIndex] = oldElement;
                oldElementsIndex++;
                newElementsIndex++;
            }
            // When no larger ordinal exists, including when the builder is empty, the new element
            // fills the last slot.
            if (!inserted)
                newElements[newElementsIndex] = element;
            this.elements = newElements;
            return this;
        }
        
        @Override
        public TypeEnum create() {
            // When the cache returns a match, that type is returned and the fresh one is dropped;
            // otherwise the fresh type is added and returned.
            TypeEnum newType = new TypeEnumImpl(name, elements);
            TypeEnum foundType = cache.find(newType);
            if (foundType == null) {
                cache.add(newType);
                return newType;
            }
            return foundType;
        }
        
    }
    
    public static class EnumerationElementImpl implements EnumerationElement {
        
        private static final long serialVersionUID = -8588616243547684877L;
        
        private final String name;        // optional
        private final int ordinal;
        private final TypeEnum type;      // must not be null
        
        public EnumerationElementImpl(TypeEnum type, String name, int ordinal) {
            this.type = type;
            this.name = name;
            this.ordinal = ordinal;
        }
        
        @Override
        public int hashCode() {
            // Combines the ordinal shifted by 11 bits with the type hash and, when present, the
            // name hash.
            if (name != null)
                return (ordinal << 11) + name.hashCode() + type.hashCode();
            return (ordinal << 11) + type.hashCode();
        }
        
        @Override
        public boolean equals(Object other) {
            if (other == null)
                return false;
            if (this == other)
                return true;
            if (this.getClass().equals(other.getClass())) {
                EnumerationElementImpl otherElement = (EnumerationElementImpl) other;
                if (this.ordinal == otherElement.ordinal && Objects.equals(this.name, otherElement.name) &&
                    this.type.equals(otherElement.type))
                    return true;
            }
            return false;
        }
        
        @Override
        public int compareTo(EnumerationElement other) {
            // Orders by ordinal only, so elements of different types or names that share an
            // ordinal compare as 0 even when equals is false.
            if (ordinal > other.ordinal())
                return 1;
            if (ordinal < other.ordinal())
                return -1;
            return 0;
        }
        
        @Override
        public int ordinal() {
            return ordinal;
        }
        
        @Override
        public String getName() {
            return name;
        }
        
        @Override
        public String getQualifiedName() {
            // An unnamed element yields "null" after the dot, because string concatenation renders
            // null that way.
            return type.getName() + "." + name;
        }
    }
    
    @Override
    public boolean isEnumeration() {
        return true;
    }
    
    private boolean isOutOfRange(long value) {
        int len = ordinals.length;
        // With no elements every value is out of range. Otherwise the range runs from the first to
        // the last ordinal: ordinals [1, 4, 9] give 1..9, so 5 is in range without being an
        // element.
        return len == 0 || value < ordinals[0] || value > ordinals[len - 1];
    }
    
    private boolean isOutOfRange(double value) {
        int len = ordinals.length;
        // NaN fails both comparisons and so counts as in range; fromDouble checks for NaN before
        // calling this.
        return len == 0 || value < ordinals[0] || value > ordinals[len - 1];
    }
    
    /**
     * Returns the exact element value of this type for the given ordinal, if available.
     *
     * @param ordinal      the ordinal value.
     * @return the exact element value for the given ordinal of this type, or null if there is none.
     */
    public VENEX getSingleton(long ordinal) {
        // Ordinals beyond the int range can match no element, so the linear search is skipped.
        if (ordinal == (int) ordinal) { // fit into int
            for (VENEX element : elements) {
                if (element.longValue() == ordinal)
                    return element;
            }
        }
        return null;
    }
    
    public VENUD getSingleton() {
        return undefinedValue;
    }
    
    @Override
    public ValueEnum valueOf(long value) {
        ValueEnum singleton = getSingleton(value);
        if (singleton != null)
            return singleton;
        // Not an element: with ordinals [1, 4, 9], 5 becomes imprecise and 12 overflows. The int
        // cast wraps values beyond int, but strval keeps the full text.
        String strval = Long.toString(value);
        if (isOutOfRange(value))
            return VENOF.create((int) value, strval, this);
        return VENPR.create((int) value, strval, this);
    }
    
    private ValueEnum fromDouble(double value, String strval) {
        // NaN becomes an uninterpreted value holding "NaN" instead of a cast number.
        if (Double.isNaN(value))
            return VENUI.create("NaN", this);
        if (isOutOfRange(value))
            return VENOF.create((int) value, strval, this);
        return VENPR.create((int) value, strval, this);
    }
    
    @Override
    public ValueEnum valueOf(double value) {
        Long longval = MathUtil.toLongExact(value);
        if (longval != null)                  // exact, full safe conversion
            return valueOf(longval.longValue());
        
        return fromDouble(value, Double.toString(value));
    }
    
    @Override
    public ValueEnum valueOf(String value) {
        if (value != null) {
            // Names are matched before numbers and case-sensitively, so an element named "7" wins
            // over ordinal 7; the first matching index is used.
            for (int i = 0; i < names.length; i++) {
                if (Objects.equals(names[i], value))
                    return elements[i];
            }
            DecimalValueParser parser = new DecimalValueParser(value);
            if (parser.isValidNumber())
                return valueOf(parser.longValue());
            Float64ValueParser fltParser = new Float64ValueParser(value);
            if (fltParser.isValidNumber()) {
                if (fltParser.isWellformed())
                    return valueOf(fltParser.doubleValue());
                return fromDouble(fltParser.doubleValue(), value);
            }
            return VENUI.create(value, this);
        }
        // Null input yields the type's undefined value.
        return getSingleton();
    }
    
    @Override
    public ValueEnum valueOf() {
        return getSingleton();
    }
    
    @Override
    public int bits() {
        // Ordinals are int, so the type reports 32 signed bits regardless of its actual ordinal
        // range.
        return 32;
    }
    
    @Override
    public boolean isSigned() {
        return true;
    }
    
    @Override
    public EnumerationElement[] values() {
        // Builds new element objects on each call, in ascending ordinal order.
        EnumerationElement[] enumerationElements = new EnumerationElement[ordinals.length];
        for (int i = 0; i < enumerationElements.length; i++) {
            enumerationElements[i] = new EnumerationElementImpl(this, names[i], ordinals[i]);
        }
        return enumerationElements;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    public static class EnumerationDuplicateException extends RuntimeException {
        
        private static final long serialVersionUID = 1L;
        
        public EnumerationDuplicateException(String message) {
            super(message);
        }
    
    }
    
    @Override
    public int hashCode() {
        // Uses only the name and the element count, which equal types share, so it agrees with
        // equals.
        return 1062587005 + (name.hashCode() << 11) + ordinals.length;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        if (other == this)
            return true;
        if (this.getClass().equals(other.getClass())) {
            TypeEnumImpl otherEnum = (TypeEnumImpl) other;
            return this.name.equals(otherEnum.name) && Arrays.equals(ordinals, otherEnum.ordinals)
                    && Arrays.deepEquals(names, otherEnum.names);
        }
        return false;
    }
    
    @Override
    public void encodeToBuffer(StringBuffer out) {
        // Writes EN|name|count, then |name|ordinal per element; a null name leaves an empty field,
        // which decodeType turns back into null.
        out.append("EN|").append(Encoder.encodeString(name)).append('|').append(ordinals.length);
        for (int i = 0; i < ordinals.length; i++) {
            out.append('|');
            if (names[i] != null)
                out.append(Encoder.encodeString(names[i]));
            out.append('|').append(ordinals[i]);
        }
    }
    
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Enumeration ").append(name).append(" {");
        for (int i = 0; i < ordinals.length; i++) {
            if (i > 0)
                buffer.append(", ");
            if (names[i] != null)
                buffer.append(names[i]).append('=');
            buffer.append(ordinals[i]);
        }
        buffer.append('}');
        return buffer.toString();
    }
    
    
    /**
     * Decoding creates new instances, even for exact values, instead of returning the stored
     * elements.
     */
    @Override
    public ValueEnum decode(Scanner scanner) {
        EncodingValueKind kind = scanner.nextValueKind();
        switch (kind) {
            case EX:
                return VENEX.create(scanner.nextInteger(), this);
            case OF:
                return VENOF.create(scanner.nextInteger(), scanner.nextString(), this);
            case PR:
                return VENPR.create(scanner.nextInteger(), scanner.nextString(), this);
            case UD:
                return VENUD.create(this);
            default:
                return VENUI.create(scanner.nextString(), this);
        }
    }
    
    /**
     * Returns null both for an unknown ordinal and for an unnamed element.
     */
    public String getName(int ordinal) {
        for (int i = 0; i < ordinals.length; i++) {
            if (ordinals[i] == ordinal)
                return names[i];
        }
        return null;
    }
    
    @Override
    public ValueEnum getMinimum() {
        // An empty enumeration has no range, so the undefined value is returned for both minimum
        // and maximum.
        if (elements.length == 0)
            return getSingleton();
        return elements[0];
    }
    
    @Override
    public ValueEnum getMaximum() {
        int nElements = elements.length;
        if (nElements == 0)
            return getSingleton();
        return elements[nElements - 1];
    }
    
    /**
     * Reads the fields in the order encodeToBuffer writes them and rebuilds through the builder,
     * so the result is sorted, checked for duplicates and resolved through the cache.
     */
    public static TypeEnumImpl decodeType(Scanner scanner) {
        String name = scanner.nextString();
        TypeEnumBuilder builder = TypeEnum.withName(name);
        int numberOfElements = scanner.nextInteger();
        for (int i = 0; i < numberOfElements; i++) {
            String elementName = scanner.nextString();
            elementName = elementName.isEmpty() ? null : elementName;
            int ordinal = scanner.nextInteger();
            builder.add(elementName, ordinal);
        }
        return (TypeEnumImpl) builder.create();
    }
    
}

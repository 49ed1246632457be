/*
 * Builds one shared Converter when the class is first loaded, from the string key kind, the
 * message value kind and the default factory.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final Converter converter;

    static {
        FieldKind key = KindConstants.STRING;
        MessageKind value = KindConstants.MESSAGE;
        ConverterFactory factory = ConverterFactory.defaultInstance();
        converter = new Converter(key, value, factory);
    }
}

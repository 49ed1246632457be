package unnamed;

/**
 * Lets a char test act as a general Predicate by unboxing a Character argument.
 */
public abstract class CharPredicate implements Predicate {
    /**
     * Character form of apply(Object).
     */
    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object object) {
        return matches(((Character) object).charValue());
    }
}

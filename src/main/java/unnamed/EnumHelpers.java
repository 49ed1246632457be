/*
 * Stateless static helpers: a fixed switch table that turns an ordinal into a key string, a helper
 * that builds a ClassCastException after reading one element from an iterator, and a four-part
 * string join. There are no fields, so calls can come in any order and from any thread.
 */
package unnamed;

import java.util.Iterator;

/**
 * Static helpers: the app's message keys by int ordinal (starting at 1), plus small string
 * utilities. An unknown ordinal throws NullPointerException.
 */
public abstract class EnumHelpers {
    /**
     * Short key for ordinals 1 to 63, e.g. 4 gives "MyTksEmt". Outside 1 to 63 this throws
     * NullPointerException.
     */
    public static String keyName(int index) {
        // Each case returns a literal directly. The numbering is the contract, so inserting or
        // renumbering a case shifts the mapping for every caller. Cases 51 to 63 hold lower-case
        // field-style names such as "project" and "createdAt" rather than the short keys above
        // them.
        switch (index) {
            case 1: return "Login";
            case 2: return "Lang";
            case 3: return "Msg";
            case 4: return "MyTksEmt";
            case 5: return "MbPtos";
            case 6: return "MbTskNe";
            case 7: return "MbNwTsk";
            case 8: return "MbBack";
            case 9: return "MbFls";
            case 10: return "MbMyself";
            case 11: return "MbDisCnct";
            case 12: return "MbExSvrErr";
            case 13: return "MbExTskCrtd";
            case 14: return "MbExTskCrtdImgMxDy1";
            case 15: return "MbExTskCrtdImgMxDy2";
            case 16: return "MbExLogin";
            case 17: return "MbSelAgn";
            case 18: return "MbAdDue";
            case 19: return "MbSbrRct";
            case 20: return "IErr";
            case 21: return "NErr";
            case 22: return "NAllw";
            case 23: return "NFnd";
            case 24: return "Maintn";
            case 25: return "Color";
            case 26: return "Date";
            case 27: return "Tdy";
            case 28: return "Tmr";
            case 29: return "Ysed";
            case 30: return "Nxw";
            case 31: return "Now";
            case 32: return "OvDue";
            case 33: return "Ltr";
            case 34: return "Unsdl";
            case 35: return "Mins";
            case 36: return "Hr";
            case 37: return "Hrs";
            case 38: return "Day";
            case 39: return "Days";
            case 40: return "Add";
            case 41: return "OK";
            case 42: return "Cncl";
            case 43: return "Arhd";
            case 44: return "Def";
            case 45: return "None";
            case 46: return "PrtLab";
            case 47: return "DueGrpC";
            case 48: return "FlLmt";
            case 49: return "FlQta";
            case 50: return "MyTk";
            case 51: return "project";
            case 52: return "id";
            case 53: return "name";
            case 54: return "description";
            case 55: return "priority";
            case 56: return "start";
            case 57: return "due";
            case 58: return "tag";
            case 59: return "tags";
            case 60: return "assignee";
            case 61: return "assignees";
            case 62: return "favorites";
            case 63: return "createdAt";
            // Throwing a null expression raises NullPointerException with no message.
            default: throw null;
        }
    }

    /**
     * Advances the iterator by one element. This throws NoSuchElementException if the iterator is
     * empty, and NullPointerException from getClass if the element is null. For a non-null element
     * it returns a new ClassCastException with no message instead of throwing it, so the caller
     * has to throw the result.
     */
    public static ClassCastException unexpectedElement(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * Appends the four values in order. A null b, c or d becomes the text "null", but a null a
     * throws NullPointerException from the StringBuilder(String) constructor.
     */
    public static String concatStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }
}

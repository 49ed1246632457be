package unnamed;

import com.microsoft.identity.common.java.logging.Logger;

import java.util.Iterator;

/**
 * Static helpers that map int ordinals (starting at 1) to names and back, plus small string and
 * token utilities. An unknown ordinal either throws NullPointerException or returns the text
 * "null", depending on the method.
 */
public abstract class EnumHelpers {
    /**
     * True when the bit that bitFor derives from value is set in flag. Value is a position, not a
     * mask, so pass the ordinal itself.
     */
    public static final boolean isFlagSet(int value, int flag) {
        return (EnumHelpers.bitFor(value) & flag) != 0;
    }

    /**
     * Returns 1 for "Brightness.light" and 2 for "Brightness.dark". Any other name, null included,
     * ends in NoSuchFieldException, which is rethrown unchecked. The literal is on the left of
     * equals, so a null name never throws NullPointerException.
     */
    public static int parseBrightness(String name) {
        try {
            for (int e : Strings.enumValues(2)) {
                switch (e) {
                    case 1:
                        if (!"Brightness.light".equals(name)) {
                            break;
                        }
                        return e;
                    case 2:
                        if (!"Brightness.dark".equals(name)) {
                            break;
                        }
                        return e;
                    default:
                        // "throw null" raises NullPointerException when an ordinal has no case.
                        // The catch below passes it on unchanged.
                        throw null;
                }
            }
            throw new NoSuchFieldException(Strings.concat("No such Brightness: ", name));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 1 for a null name, and 2 to 8 for the listed names in that order. Every other string
     * ends in NoSuchFieldException, rethrown unchecked.
     */
    public static int parseHapticFeedbackType(String name) {
        try {
            for (int e : Strings.enumValues(8)) {
                switch (e) {
                    case 1:
                        // Ordinal 1 matches only a null name. Any non-null name falls through to
                        // the later cases.
                        if (name != null) {
                            break;
                        }
                        return e;
                    case 2:
                        if (!"HapticFeedbackType.lightImpact".equals(name)) {
                            break;
                        }
                        return e;
                    case 3:
                        if (!"HapticFeedbackType.mediumImpact".equals(name)) {
                            break;
                        }
                        return e;
                    case 4:
                        if (!"HapticFeedbackType.heavyImpact".equals(name)) {
                            break;
                        }
                        return e;
                    case 5:
                        if (!"HapticFeedbackType.selectionClick".equals(name)) {
                            break;
                        }
                        return e;
                    case 6:
                        if (!"HapticFeedbackType.successNotification".equals(name)) {
                            break;
                        }
                        return e;
                    case 7:
                        if (!"HapticFeedbackType.warningNotification".equals(name)) {
                            break;
                        }
                        return e;
                    case 8:
                        if (!"HapticFeedbackType.errorNotification".equals(name)) {
                            break;
                        }
                        return e;
                    default:
                        throw null;
                }
            }
            throw new NoSuchFieldException(Strings.concat("No such HapticFeedbackType: ", name));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 1, 2 or 3 for click, tick and alert. The failure message says "SoundType", not the
     * full "SystemSoundType" prefix that the names carry.
     */
    public static int parseSystemSoundType(String name) {
        try {
            for (int e : Strings.enumValues(3)) {
                switch (e) {
                    case 1:
                        if (!"SystemSoundType.click".equals(name)) {
                            break;
                        }
                        return e;
                    case 2:
                        if (!"SystemSoundType.tick".equals(name)) {
                            break;
                        }
                        return e;
                    case 3:
                        if (!"SystemSoundType.alert".equals(name)) {
                            break;
                        }
                        return e;
                    default:
                        throw null;
                }
            }
            throw new NoSuchFieldException(Strings.concat("No such SoundType: ", name));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns a position into a one-bit mask. For example, if Strings.log2 gives 3 for the position,
     * the mask is 1 << 3 = 8.
     */
    public static final int bitFor(int position) {
        return 1 << Strings.log2(position);
    }

    /**
     * Short key for ordinals 1 to 63. The same ordinal in localizedKeyField gives the matching
     * field, e.g. 4 gives "MyTksEmt" here and "mMyTasksEmptyMessage" there. Add new entries to
     * both at the same number. Outside 1 to 63 this throws NullPointerException.
     */
    public static String keyName(int index) {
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
            default: throw null;
        }
    }

    /**
     * Reads the current token as a Boolean and moves past it. The reader must be a TokenReaderImpl
     * or the cast fails. A non-boolean token throws ReaderException and leaves the reader where it
     * was.
     */
    public static Boolean readBoolean(TokenReader reader) {
        try {
            TokenType currentToken = ((TokenReaderImpl) reader).token;
            boolean value;
            if (currentToken == TokenType.VALUE_TRUE) {
                value = true;
            } else if (currentToken == TokenType.VALUE_FALSE) {
                value = false;
            } else {
                throw new ReaderException(reader, "Current token (" + currentToken + ") not of boolean type");
            }
            Boolean result = value;
            // Advance only after the value has been taken from the current token.
            reader.advance();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Consumes one element and, through getClass, throws NullPointerException if it is null. The
     * ClassCastException is returned rather than thrown, so the caller writes "throw".
     */
    public static ClassCastException unexpectedElement(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * The resolved URL is built only for its failures. The result is first + second whatever the
     * builder or authority.
     */
    public static String concatAfterAuthority(UrlBuilder builder, String authority, String first, String second) {
        builder.resolve(builder.getAuthorityUrl(), authority).toString().getClass();
        return first.concat(second);
    }

    /**
     * new StringBuilder(a) throws NullPointerException for a null a, while null b, c or d are
     * appended as the text "null".
     */
    public static String concatStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to the caller's builder, so the result includes whatever it already held.
     */
    public static String appendAll(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder concatPair(String x, String y) {
        return new StringBuilder().append(x).append(y);
    }

    /**
     * Logs the builder's whole contents, earlier text included, and returns the same string.
     */
    public static String appendAndLogVerbose(StringBuilder builder, String part1, String part2, String tag) {
        builder.append(part1);
        builder.append(part2);
        String full = builder.toString();
        Logger.verbose(full, tag);
        return full;
    }

    /**
     * 1 gives "RSA", 2 gives "EC", and anything else throws NullPointerException.
     */
    public static String algorithmName(int id) {
        if (id != 1) {
            if (id == 2) {
                return "EC";
            }
            throw null;
        }
        return "RSA";
    }

    /**
     * Inverse of parseRenderMode: 1 surface, 2 texture, 3 image. Other values throw
     * NullPointerException.
     */
    public static String renderModeName(int type) {
        if (type == 1) {
            return "surface";
        }
        if (type == 2) {
            return "texture";
        }
        if (type == 3) {
            return "image";
        }
        throw null;
    }

    /**
     * An unknown kind returns the text "null" instead of throwing.
     */
    public static String jsonTokenName(int kind) {
        switch (kind) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    /**
     * Field name for the same ordinals as keyName. An unknown id returns the text "null".
     */
    public static String localizedKeyField(int id) {
        switch (id) {
            case 1: return "mLogin";
            case 2: return "mLanguage";
            case 3: return "mMessage";
            case 4: return "mMyTasksEmptyMessage";
            case 5: return "mMobilePhotos";
            case 6: return "mMobileTaskName";
            case 7: return "mMobileNewTask";
            case 8: return "mMobileBack";
            case 9: return "mMobileFiles";
            case 10: return "mMobileMySelf";
            case 11: return "mMobileDisconnected";
            case 12: return "mSimpleInternalError";
            case 13: return "mMobileEXTaskCreated";
            case 14: return "mMobileEXTaskCreatedImgMaxDeny1";
            case 15: return "mMobileEXTaskCreatedImgMaxDeny2";
            case 16: return "mMobileEXLogin";
            case 17: return "mMobileSelfAssign";
            case 18: return "mMobileAddDue";
            case 19: return "mMobileSidebarRecent";
            case 20: return "mInternalError";
            case 21: return "mNetworkError";
            case 22: return "mNotAllowed";
            case 23: return "mNotFound";
            case 24: return "mMaintenance";
            case 25: return "mColor";
            case 26: return "mDate";
            case 27: return "mToday";
            case 28: return "mTomorrow";
            case 29: return "mYesterday";
            case 30: return "mNextWeek";
            case 31: return "mJustNow";
            case 32: return "mOverdue";
            case 33: return "mLater";
            case 34: return "mUnscheduled";
            case 35: return "mMinutesAgo";
            case 36: return "mOneHourAgo";
            case 37: return "mHoursAgo";
            case 38: return "mOneDayAgo";
            case 39: return "mDaysAgo";
            case 40: return "mAdd";
            case 41: return "mOK";
            case 42: return "mCancel";
            case 43: return "mArchived";
            case 44: return "mDefault";
            case 45: return "mNone";
            case 46: return "mPriorityLabel";
            case 47: return "mDueDateGroupComing";
            case 48: return "mAddFileLimit";
            case 49: return "mAddFileQuota";
            case 50: return "mMyTasks";
            case 51: return "fdProject";
            case 52: return "fdId";
            case 53: return "fdName";
            case 54: return "fdDescription";
            case 55: return "fdPriority";
            case 56: return "fdStart";
            case 57: return "fdDue";
            case 58: return "fdTag";
            case 59: return "fdTags";
            case 60: return "fdAssignee";
            case 61: return "fdAssignees";
            case 62: return "fdFavorites";
            case 63: return "fdCreatedAt";
            default: return "null";
        }
    }

    /**
     * Inverse of renderModeName. 0 is not a valid mode; it is returned only if the helper call
     * returns normally.
     */
    public static int parseRenderMode(String name) {
        if (name != null) {
            if (name.equals("surface")) {
                return 1;
            }
            if (name.equals("texture")) {
                return 2;
            }
            if (name.equals("image")) {
                return 3;
            }
            WebViewChannelHandler.illegalArgument("No enum constant io.flutter.embedding.android.RenderMode." + name);
            return 0;
        } else {
            NullChecks.throwNullPointer("Name is null");
            return 0;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast runs. The declared RuntimeException return lets
        // callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}

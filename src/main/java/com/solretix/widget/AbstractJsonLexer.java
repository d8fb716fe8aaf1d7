/*
 * Reads numbers, unquoted text and quoted strings by moving this.pos and this.current, which come
 * from JsonReaderBase. readValue scans a number and turns it into a numeric value, but returns it
 * as a plain string token when non-stop text follows it. readString passes a quoted string to
 * escape handling only when it holds a backslash. Subclasses supply the storage through
 * indexOfQuote, appendChunk and endToken, which take text by range. The stops tables are indexed
 * by character code, so they need entries for codes up to 125.
 */
package com.solretix.widget;

import java.io.IOException;

// Lexer over in-memory text: reads numbers, unquoted strings and quoted strings
abstract class AbstractJsonLexer extends JsonReaderBase {
    // Position used for the error when a string lacks its closing quote
    protected int mark;

    @Override
    protected final Object readValue(boolean[] stops) throws JsonParseException, IOException {
        Object obj;
        int next;
        // Start of the token; every path ends the token at this.pos through endToken.
        int mark2 = this.pos;
        readChar();
        while (true) {
            char cur = this.current;
            if (cur < '0' || cur > '9') {
                break;
            } else {
                skipChar();
            }
        }
        // Copied from acceptNonQuote: when false, a number followed by other text is an error with
        // code 1 instead of a string.
        boolean isEof = this.acceptNonQuote;
        char cur2 = this.current;
        // Only a '.', 'E' or 'e' after the integer digits makes this a decimal; any other
        // character goes to the integer branch below.
        if (cur2 == '.' || cur2 == 'E' || cur2 == 'e') {
            if (cur2 == '.') {
                readChar();
                while (true) {
                    char cur3 = this.current;
                    if (cur3 < '0' || cur3 > '9') {
                        break;
                    }
                    skipChar();
                }
            }
            char cur4 = this.current;
            if (cur4 == 'E' || cur4 == 'e') {
                // The exponent marker is stored as 'E' whichever case the input used.
                this.buffer.append('E');
                readChar();
                char cur5 = this.current;
                // A sign or digit must follow the exponent marker; for "1e," the else branch takes
                // "1e" as text up to the ',' stop.
                if (cur5 == '+' || cur5 == '-' || (cur5 >= '0' && cur5 <= '9')) {
                    this.buffer.append(cur5);
                    readChar();
                    while (true) {
                        char cur6 = this.current;
                        if (cur6 < '0' || cur6 > '9') {
                            break;
                        } else {
                            skipChar();
                        }
                    }
                } else {
                    skipUntil(stops);
                    endToken(mark2, this.pos);
                    if (!isEof) {
                        throw new JsonParseException(this.pos, 1, token);
                    }
                    // Unless lenientNumbers is set, checkNumber runs on the text before it is
                    // returned as a string.
                    if (!lenientNumbers) {
                        checkNumber();
                    }
                    return token;
                }
            }
            // Skips characters with codes up to 32, except 26, so trailing whitespace does not
            // stop the number from ending.
            while (true) {
                next = this.current;
                if (next > 32 || next == 26) {
                    break;
                } else {
                    skipChar();
                }
            }
            // The number ends at a stop character, the value 26, or a code outside the stops
            // table. For "12.5 ," with ',' as a stop this calls parseDecimal, while "12.5x" is
            // read on to the next stop and returned as the string "12.5x" when acceptNonQuote is
            // set.
            if (next < 0 || next >= 126 || stops[next] || next == 26) {
                endToken(mark2, this.pos);
                obj = parseDecimal();
            } else {
                skipUntil(stops);
                endToken(mark2, this.pos);
                if (!isEof) {
                    throw new JsonParseException(this.pos, 1, token);
                }
                obj = token;
            }
        } else {
            while (true) {
                next = this.current;
                if (next > 32 || next == 26) {
                    break;
                } else {
                    skipChar();
                }
            }
            // Same end test for integers: "42]" with ']' as a stop goes to parseInteger, while
            // "42abc" becomes a string token or an error.
            if (next < 0 || next >= 126 || stops[next] || next == 26) {
                endToken(mark2, this.pos);
                obj = parseInteger(token);
            } else {
                skipUntil(stops);
                endToken(mark2, this.pos);
                if (!isEof) {
                    throw new JsonParseException(this.pos, 1, token);
                }
                obj = token;
            }
        }
        return obj;
    }

    @Override
    protected final void skipToken(boolean[] stops) throws IOException {
        // Skips a value without parsing it, but still records its range as the token.
        int m = this.pos;
        skipUntil(stops);
        endToken(m, this.pos);
    }

    @Override
    protected final void readString() throws JsonParseException, IOException {
        // A single quote that is not accepted as a delimiter either fails with code 0 or, when
        // unquoted text is allowed, starts an unquoted token that includes the quote itself.
        if (!acceptSingleQuote && this.current == '\'') {
            if (!acceptNonQuote) {
                throw new JsonParseException(this.pos, 0, Character.valueOf(this.current));
            }
            // When single quotes are not accepted, the text is read as an unquoted string
            int start = this.pos;
            skipUntil(JsonReaderBase.nonQuoteStops);
            endToken(start, this.pos);
            return;
        }
        // The closing quote is searched for as the same character that opened the string, so a
        // double-quoted string ends only at a double quote.
        int end = indexOfQuote(this.current, this.pos + 1);
        if (end == -1) {
            // An unterminated string is reported at mark, not at the current position.
            throw new JsonParseException(mark, 3, null);
        }
        // The backslash test below reads token, so appendChunk has to set it to the text between
        // the quotes.
        appendChunk(this.pos + 1, end);
        if (token.indexOf('\\') == -1) {
            // No escapes, so the text is final; pos moves to the closing quote and readChar steps
            // past it.
            finishString();
            this.pos = end;
            readChar();
        } else {
            // With escapes the text is read again by readEscapedString, and the buffer index is
            // reset to -1 first.
            this.buffer.index = -1;
            readEscapedString();
        }
    }

    // Finds the position of the character quote from begin on; returns -1 if not found.
    protected abstract int indexOfQuote(char quote, int begin);

    // Takes the text of the range [begin, end).
    protected abstract void appendChunk(int begin, int end);

    // Takes the token text of the range [begin, end).
    protected abstract void endToken(int begin, int end);

    public AbstractJsonLexer() {}
}

/*
 * Reads one JSON value from a JsonTokenReader in one of two modes chosen by type. Mode 0 accepts
 * only a number or null. Any other mode builds arbitrary JSON into ArrayLists, LinkedJsonMaps and
 * primitive values. Numbers are read through JsonTokens.readNumber using the adapter's
 * numberStrategy. Nested arrays and objects are built with an explicit stack rather than by
 * recursion, so deep nesting does not grow the call stack.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonValueAdapter extends JsonTypeAdapter {
    public final int type;
    public final int numberStrategy;

    public static final NumberAdapterFactory NUMBER_FACTORY;
    public static final ObjectAdapterFactory OBJECT_FACTORY;

    static {
        // The shared factories are built once when the class loads; the number factory wraps a
        // type 0 adapter that uses number strategy 2.
        JsonValueAdapter adapter = new JsonValueAdapter(2, 0);
        NUMBER_FACTORY = new NumberAdapterFactory(adapter, 0);
        OBJECT_FACTORY = new ObjectAdapterFactory(1);
    }

    public JsonValueAdapter(int numberStrategy, int type) {
        super();
        this.type = type;
        this.numberStrategy = numberStrategy;
    }

    @Override
    public final Object readValue(JsonTokenReader jsonReader) {
        switch (this.type) {
            case 0: {
                int token = jsonReader.peek();
                int kind = JsonTokens.kindOf(token);
                switch (kind) {
                    case 5:
                    case 6:
                        return JsonTokens.readNumber(numberStrategy, jsonReader);
                    case 7:
                    default:
                        // Any other kind fails with the token's name and the reader's current path
                        // in the message.
                        throw new WrappedError("Expecting number, got: " + JsonTokens.nameOf(token) + "; at path " + jsonReader.getPath(false));
                    case 8:
                        // A JSON null is consumed so the reader moves past it, and null is
                        // returned.
                        jsonReader.nextNull();
                        return null;
                }
            }

            default: {
                int token = jsonReader.peek();
                Object current;

                switch (JsonTokens.kindOf(token)) {
                    case 0: {
                        jsonReader.beginArray();
                        current = new ArrayList<>();
                        break;
                    }
                    case 2: {
                        jsonReader.beginObject();
                        current = new LinkedJsonMap(true);
                        break;
                    }
                    default: {
                        current = null;
                        break;
                    }
                }

                // Only arrays and objects enter the loop; a top-level primitive falls through to
                // readPrimitive below.
                if (current != null) {
                    // Iterative descent: containers still being filled wait on the stack
                    ArrayDeque<Object> stack = new ArrayDeque<>();

                    while (true) {
                        if (jsonReader.hasNext()) {
                            // Inside an object, the member name must be consumed before the value
                            // token can be peeked.
                            String key = (current instanceof Map) ? jsonReader.nextName() : null;

                            int nestedToken = jsonReader.peek();
                            Object child;

                            switch (JsonTokens.kindOf(nestedToken)) {
                                case 0: {
                                    jsonReader.beginArray();
                                    child = new ArrayList<>();
                                    break;
                                }
                                case 2: {
                                    jsonReader.beginObject();
                                    child = new LinkedJsonMap(true);
                                    break;
                                }
                                default: {
                                    child = null;
                                    break;
                                }
                            }

                            boolean hasChild = (child != null);

                            if (child == null) {
                                child = readPrimitive(nestedToken, jsonReader);
                            }

                            // A child container is attached to its parent before it is filled, so
                            // the finished tree needs no further linking.
                            if (current instanceof List) {
                                ((List<Object>) current).add(child);
                            } else {
                                ((Map<String, Object>) current).put(key, child);
                            }

                            // The parent waits on the stack while the new container becomes
                            // current. For [1,{"a":2}], the list receives 1, then the map is added
                            // and the list pushed. "a" is mapped to 2, and endObject then pops
                            // back to the list.
                            if (hasChild) {
                                stack.addLast(current);
                                current = child;
                            }

                        } else {
                            // With no more entries, the matching close token is consumed. An empty
                            // stack means the top-level container is complete, so it is returned.
                            if (current instanceof List) {
                                jsonReader.endArray();
                            } else {
                                jsonReader.endObject();
                            }

                            if (stack.isEmpty()) {
                                return current;
                            }

                            current = stack.removeLast();
                        }
                    }
                }

                current = readPrimitive(token, jsonReader);
                return current;
            }
        }
    }

    /**
     * Maps a scalar token kind to its value: 5 reads a string, 6 reads a number through
     * readNumber, 7 reads a boolean and 8 consumes a null.
     */
    public Serializable readPrimitive(int token, JsonTokenReader jsonReader) {
        int kind = JsonTokens.kindOf(token);

        switch (kind) {
            case 5:
                return jsonReader.nextString();
            case 6:
                return JsonTokens.readNumber(numberStrategy, jsonReader);
            case 7:
                return jsonReader.nextBoolean();
            case 8:
                jsonReader.nextNull();
                return null;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                // Structural token kinds reach Failures.fail; null is returned only if that call
                // returns normally.
                Failures.fail("Unexpected token: ".concat(JsonTokens.nameOf(token)));
                return null;
        }
    }
}

package d2.util;

import java.util.UUID;

public final class IdGenerator {

    private IdGenerator() {
    }

    /**
     * @return a new unique id for an ad
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}

/*
 * Declares accessors for each message column; the copy methods in IMMessageRealmProxy cast source
 * objects and proxies to it to read and write fields.
 */
package unnamed;

public interface MessageProxyInterface {

    /**
     * localId has no setter here, matching the proxy, which fixes the key when the row is created.
     */
    long realmGet$localId();

    String realmGet$convId();

    void realmSet$convId(String value);

    String realmGet$convServerId();

    void realmSet$convServerId(String value);

    String realmGet$serverId();

    void realmSet$serverId(String value);

    String realmGet$targetId();

    void realmSet$targetId(String value);

    String realmGet$messageType();

    void realmSet$messageType(String value);

    long realmGet$fromUid();

    void realmSet$fromUid(long value);

    String realmGet$content();

    void realmSet$content(String value);

    long realmGet$createTime();

    void realmSet$createTime(long value);

    int realmGet$messageStatus();

    void realmSet$messageStatus(int value);

    int realmGet$conversationType();

    void realmSet$conversationType(int value);

    boolean realmGet$isWhisperRead();

    void realmSet$isWhisperRead(boolean value);

    String realmGet$whisperInvalidTime();

    void realmSet$whisperInvalidTime(String value);

    boolean realmGet$isRead();

    void realmSet$isRead(boolean value);

    int realmGet$status();

    void realmSet$status(int value);
}

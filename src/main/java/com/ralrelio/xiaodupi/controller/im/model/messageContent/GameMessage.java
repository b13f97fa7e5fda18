/*
 * Holds a game payload: a title, a player count, a state string and a numeric game id, mapped from
 * the JSON keys "title", "num", "state" and "game_id". An instance comes from Gson, from obtain
 * when the message is built locally, or from a Parcel through CREATOR, which calls readFromParcel
 * on a fresh object. The Parcel layout is the superclass data followed by a string, an int, a
 * string and a long, and readFromParcel and writeToParcel must keep that exact sequence. The
 * preview puts a fixed tag before the game title.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameMessage extends MessageContent {

    public static final Parcelable.Creator<GameMessage> CREATOR = new Parcelable.Creator<GameMessage>() {
        @Override
        public GameMessage createFromParcel(Parcel source) {
            GameMessage contentMessage = new GameMessage();
            contentMessage.readFromParcel(source);
            return contentMessage;
        }

        @Override
        public GameMessage[] newArray(int size) {
            return new GameMessage[size];
        }
    };
    @SerializedName("title")
    private String gameTitle;
    @SerializedName("num")
    private int playerNum;
    @SerializedName("state")
    private String gameState;
    @SerializedName("game_id")
    private long gameId;

    @Override
    public String getConversationStr() {
        // If gameTitle is null, the preview ends in the literal text "null", because string
        // concatenation converts null that way.
        return "[群游戏]" + gameTitle;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public String getType() {
        return "game";
    }

    /**
     * The only public way to fill all four fields, since the class otherwise exposes getters only;
     * values are stored as given, with no checks.
     */
    public static GameMessage obtain(String gameTitle, int playerNum, String gameState, long gameId) {
        GameMessage gameMessage = new GameMessage();
        gameMessage.setContent(gameTitle, playerNum, gameState, gameId);
        return gameMessage;
    }

    private void setContent(String gameTitle, int playerNum, String gameState, long gameId) {
        this.gameTitle = gameTitle;
        this.playerNum = playerNum;
        this.gameState = gameState;
        this.gameId = gameId;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        gameTitle = source.readString();
        // The int and long reads must stay at these positions, or every later field would be read
        // from the wrong bytes.
        playerNum = source.readInt();
        gameState = source.readString();
        gameId = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(gameTitle);
        dest.writeInt(playerNum);
        dest.writeString(gameState);
        dest.writeLong(gameId);
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public String getGameState() {
        return gameState;
    }

    public long getGameId() {
        return gameId;
    }
}

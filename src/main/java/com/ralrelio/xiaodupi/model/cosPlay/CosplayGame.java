/*
 * Lazily created singleton whose three player lists (today, friend and changed) live in static
 * fields. Every caller of getInstance therefore reads and mutates the same lists. The getters
 * return the live lists, not copies. updatePlayers walks changedPlayers against a server-supplied
 * list, pairing entries by uid.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

public class CosplayGame extends IModel{

    private static ArrayList<Player> todayPlayers = new ArrayList<>();

    private static ArrayList<Player> friendPlayers = new ArrayList<>();

    private static ArrayList<Player> changedPlayers = new ArrayList<>();

    private static CosplayGame instance = null;

    private CosplayGame()
    {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CosplayGame getInstance()
    {
        if(instance == null)
        {
            instance = new CosplayGame();
        }
        return instance;
    }

    public ArrayList<Player> getTodayPlayers()
    {
        return todayPlayers;
    }

    public ArrayList<Player> getFriendPlayers()
    {
        return friendPlayers;
    }

    public ArrayList<Player> getChangedPlayers()
    {
        return changedPlayers;
    }

    /**
     * Compares every changed player with every server player. Matching calls equals on the changed
     * player's uid, so that uid must not be null.
     */
    public void updatePlayers(ArrayList<Player> serverPlayers)
    {
        for (int i = 0; i < changedPlayers.size(); i++)
        {
            Player changedPlayer = changedPlayers.get(i);
            for (int j = 0; j < serverPlayers.size(); j++)
            {
                Player serverPlayer = serverPlayers.get(j);
                if(changedPlayer.uid.equals(serverPlayer.uid))
                {

                }
            }
        }
    }
}

package us.garnotor.docket;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.CourtCaseSummary;

/**
 * Wraps the default SharedPreferences in a single shared instance.
 */
public class Preferences {

    private static volatile Preferences _globalPreferences;
    private SharedPreferences _prefs;

    public static Preferences getGlobalPreferences(Context c)
    {
        if (_globalPreferences == null)
            synchronized (Preferences.class)
            {
                // again check as thread could be delayed at synchro point
                // allows us to avoid re-synchro overhead after use.
                if (_globalPreferences == null)
                {
                    // The instance must be assigned before the migrations, which call
                    // getGlobalPreferences again. The re-entrant call then returns this instance
                    // instead of creating another one. Migrations run once, on first use.
                    _globalPreferences = new Preferences(c);
                    FavoritesManager.migrateLegacyFavorites(c);
                    HistoryManager.migrateLegacyHistory(c);
                }
            }
        return _globalPreferences;
    }

    private Preferences(Context ctx) {
        _prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public void putString(String key, String value) {
        // apply() writes asynchronously and reports no failure.
        _prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return _prefs.getString(key, null);
    }
    
    public void putBoolean(String key, boolean value) {
        _prefs.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(String key) {
        // A missing key reads as false.
        return _prefs.getBoolean(key, false);
    }

    public void putObject(String key, Serializable obj) {
        // The object is stored as Base64 of its Java-serialized bytes.
        _prefs.edit().putString(key, toString(obj)).apply();
    }
    
    /**
     * @deprecated
     * Favorites and history are now managed by Couchbase Lite
     */
    @Deprecated
    public ArrayList<String> getFavorites() {
    	// Returns null only when the key is absent. An undecodable value yields an empty list.
    	String favorites = _prefs.getString("favorites", null);
    	if (favorites != null) {
    		return favoritesOrHistory(favorites);
    	}
    	return null;
    }

    /**
     * @deprecated
     * Favorites and history are now managed by Couchbase Lite
     */
    @Deprecated
    public void removeFavorites() {
    	_prefs.edit().remove("favorites").apply();
    }

    /**
     * @deprecated
     * Favorites and history are now managed by Couchbase Lite
     */
    @Deprecated
    public ArrayList<String> getHistory() {
        String history = _prefs.getString("history", null);
        if (history != null) {
            return favoritesOrHistory(history);
        }
        return null;
    }

    /**
     * @deprecated
     * Favorites and history are now managed by Couchbase Lite
     */
    @Deprecated
    public void removeHistory() {
        _prefs.edit().remove("history").apply();
    }

    public void removePreference(String key) {
        _prefs.edit().remove(key).apply();
    }
    
/** Write the object to a Base64 encoded string. */
    private String toString(Serializable o) {
        String returnValue = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            oos.close();
            // The flag must match the one used to decode in fromString and favoritesOrHistory.
            returnValue = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            // returns null on failure
        }
        return returnValue;
    }

    /**
     * Read object back from Base64 encoded String.
     * @param str Favorite as a Base64 encoded serialized object
     * @throws IOException 
     * @throws ClassNotFoundException 
     */
    @Deprecated
    CourtCaseSummary fromString( String str ) throws ClassNotFoundException, IOException {
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        
        // Throws on malformed data or a different class. The migrations catch this and skip the
        // entry.
        CourtCaseSummary o = (CourtCaseSummary) ois.readObject();
        ois.close();
        return o;
    }
    
    /**
     * Reads favorites/history object back from Base64 encoded String.
     * @param str Favorites/history as a Base64 encoded serialized list
     */
    @Deprecated
    private ArrayList<String> favoritesOrHistory( String str ) {
        // Decode or cast failures leave the empty list, so callers never see an exception from
        // stored data.
        if (str == null) return new ArrayList<String>();

        ArrayList <String> o = new ArrayList<String>();
        try {
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            o = (ArrayList <String>) ois.readObject();
            ois.close();
        } catch (Exception e) {
            // don't really care about history or favorites.
        }
        return o;
    }
}

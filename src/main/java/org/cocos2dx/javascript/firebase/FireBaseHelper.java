/*
 * Connects a Cocos2d-x JavaScript game to Firebase data stored under a "users" path. Each public
 * static method starts an asynchronous request through mDatabase. From the callback it builds a
 * "cc.game.emit(...)" string and runs it on the GL thread through
 * AppActivity.g_activity.runOnGLThread and Cocos2dxJavascriptJavaBridge.evalString. init must run
 * first: it fills the static fields and uid, and most other methods build their path from uid.
 * getMap turns JSON text from the script into maps, and getString turns maps back into JSON object
 * text, treating the "sign" key specially.
 */
package org.cocos2dx.javascript.firebase;

import android.util.Log;

import com.google.android.gms.tasks.e;
import com.google.android.gms.tasks.f;
import com.google.android.gms.tasks.i;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.c;
import com.google.firebase.auth.g;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ab;
import com.google.firebase.firestore.ac;
import com.google.firebase.firestore.b_2;
import com.google.firebase.firestore.d_2;
import com.google.firebase.firestore.f_2;
import com.google.firebase.firestore.j;
import com.google.firebase.firestore.k;
import com.google.firebase.firestore.o;
import com.google.firebase.firestore.u;
import com.google.firebase.firestore.x;
import com.google.firebase.storage.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.UUid;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FireBaseHelper{
    public static String TAG = "FireBaseHelper";
    /**
     * Shared by every method below; it stays null until init runs, so any call made earlier fails
     * on first use.
     */
    public static o mDatabase;
    public static FirebaseAuth mAuth;
    public static d mStorage;
    public static u listenerSystem;

    /**
     * Empty until init runs. A value read from storage wins over the signed-in user's id, and
     * every path under "users" for the current player is built from it.
     */
    public static String uid = "";
    
    /**
     * Order matters: the stored uid is read before any user lookup, so a previously saved id is
     * kept even if the auth user differs. Either branch ends by emitting FireBaseNativeInit
     * exactly once.
     */
    static public void init() {
        Log.d(TAG, "init");
        mAuth = FirebaseAuth.getInstance();
        mDatabase = o.a();
        mStorage = d.a();
        uid = UUid.getPasswordWidthSdcard();
        Log.d(TAG ,"get local uid:" + uid);
        // A non-null result takes the first branch, which makes no extra request and emits at
        // once. A null result starts the request in the else branch.
        g currentUser = mAuth.a();
        if (currentUser != null)
        {
            // uid is filled from the user and saved only when storage gave nothing, so the next
            // init reads this same value back from storage.
            if(uid.equals(""))
            {
                uid = currentUser.a();
                UUid.savePasswordToSdCard(uid);
            }
            // Attached only after uid is final, because the listener's path is built from uid at
            // the moment of the call.
            addListener();
            AppActivity.g_activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "currentUser:" + uid);
                    // The uid goes in as a quoted string argument: uid abc yields
                    // cc.game.emit("FireBaseNativeInit","abc").
                    String emit = "cc.game.emit(\"FireBaseNativeInit\",\""+uid+"\")";
                    Log.d(TAG, emit);
                    Cocos2dxJavascriptJavaBridge.evalString(emit);
                }
            });
        }
        else
        mAuth.e().a(AppActivity.g_activity, new e<c>() {
            @Override
            public void a(i<c> task) {
                // The true branch repeats the steps of the non-null branch above: fill and save
                // uid if it is empty, attach the listener, emit the uid.
                if (task.b()) {
                    Log.d(TAG, "signInAnonymously:success");
                    g user = mAuth.a();
                    if(uid.equals(""))
                    {
                        uid = user.a();
                        UUid.savePasswordToSdCard(uid);
                    }
                    addListener();
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "user:" + uid);
                            String emit = "cc.game.emit(\"FireBaseNativeInit\",\""+uid+"\")";
                            Log.d(TAG, emit);
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                } else {
                    // No listener is attached here, and the script receives "-1" in place of a uid
                    // so it can tell this outcome apart.
                    Log.w(TAG, "signInAnonymously:failure", task.e());
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "cc.game.emit(\"FireBaseNativeInit\",\"-1\")");
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseNativeInit\",\"-1\")");
                        }
                    });
                }
            }
        });

    }

    /**
     * Registers a callback on the current user's document. Each delivery that carries no exception
     * and passes snapshot.c() emits FireBaseUpdateUserInfo with the document fields. The returned
     * handle is not kept, so nothing here can detach it.
     */
    static public void addListener()
    {
        mDatabase.a("users").a(uid).a(new k<j>() {
            @Override
            public void a(j snapshot, FirebaseFirestoreException exception) {
                // An exception ends only this delivery; later deliveries are still handled.
                if (exception != null) {
                    Log.w(TAG, "Listen failed.", exception);
                    return;
                }
        
                if (snapshot != null && snapshot.c()) {
                    // getString returns object text that is inserted unquoted as a JavaScript
                    // literal. For example, {"money":5} yields
                    // cc.game.emit("FireBaseUpdateUserInfo",{"money":5}).
                    final String emit = "cc.game.emit(\"FireBaseUpdateUserInfo\"," + getString(snapshot.d()) +")";
                    Log.d(TAG, emit);
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                } else {
                    Log.d(TAG, "Current data: null");
                }
            }
        });
    }


    /**
     * Listens on the current user's messages. Each delivery emits FireBaseAddMessage once per
     * change whose dc.a() equals ADDED, then emits one FireBaseMessageNum. For example, a delivery
     * with three added messages, two of them with isRead false, emits three adds and then 2.
     */
    static public void addMessageListener()
    {
        mDatabase.a("users").a(uid).a("messages").a(new k<ac>() {
            @Override
            public void a(ac querySnapshot, FirebaseFirestoreException exception) {
                if (exception != null) {
                    Log.w(TAG, "listen:error", exception);
                    return;
                }
                // Reset on every delivery, so FireBaseMessageNum reports unread messages among
                // this delivery's additions, not a running total.
                int unreadNum = 0;
                for (d_2 dc : querySnapshot.b()) {
                    if (dc.a() == d_2.a_2.ADDED) {
                        Map<String,Object> map = dc.b().d();
                        // The document id is added so the script can send it back;
                        // deleteMessageIDs and readMessageIDs read exactly this "id" key.
                        map.put("id",dc.b().a());
                        // Comparing through toString counts both a boolean false and the string
                        // "false".
                        if(map.get("isRead").toString().equals("false"))
                                unreadNum += 1;
                        final String emit = "cc.game.emit(\"FireBaseAddMessage\"," + getString(map) + ")";
                        Log.d(TAG, emit);
                        AppActivity.g_activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(emit);
                            }
                        });
                    }
                }

                // Sent once per delivery, after all adds and even when the count is zero.
                final String emit = "cc.game.emit(\"FireBaseMessageNum\"," + unreadNum +")";
                Log.d(TAG, emit);
                AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
            }
        });
    }

    /**
     * One-time read of the current user's document with three outcomes. If the document exists,
     * its fields go out as FireBaseGetUserInfo. If it is missing, FireBaseCreateNewUser is sent
     * with "-1". If the request itself fails, nothing is emitted.
     */
    static public void getUserInfo()
    {
        mDatabase.a("users").a(uid).d().a(new e<j>() {
            @Override
            public void a(i<j> task) {
                if (task.b()) {
                    j document = task.d();
                    if (document.c()) {
                        final String emit = "cc.game.emit(\"FireBaseGetUserInfo\"," + getString(document.d()) +")";
                        Log.d(TAG, emit);
                        AppActivity.g_activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(emit);
                            }
                        });
                    } else {
                        Log.d(TAG, "No such document");
                        Log.d(TAG, "cc.game.emit(\"FireBaseCreateNewUser\",\"-1\")");
                        AppActivity.g_activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseCreateNewUser\",\"-1\")");
                            }
                        });
                    }
                } else {
                    // No event is sent on this path, so script code waiting on either event gets
                    // no reply.
                    Log.d(TAG, "get failed with ", task.e());
                }
            }
        });
    }
    
    /**
     * Parses data with getMap, adds the country code and writes the map as the current user's
     * document. On success it echoes the same map as FireBaseGetUserInfo, the event getUserInfo
     * uses for an existing user. If data is not valid JSON, getMap returns null and map.put
     * throws; the catch below logs that.
     */
    static public void createNewUser(String data) {
        
        try{
            final Map<String, Object> map = getMap(data);
            // getCountry can return an empty string when the locale has no region; the key is then
            // left out. A code such as US is stored as us.
            String countryCode = AppActivity.g_activity.getResources().getConfiguration().locale.getCountry();
            if(!countryCode.isEmpty())
            { 
                countryCode = countryCode.toLowerCase();
                map.put("countryCode",countryCode);
            }

            // passed as Object so the whole document is written, not updated
            mDatabase.a("users").a(uid).a((Object) map)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully written!");
                    // The echo is the local map, including the added countryCode, not a fresh read
                    // of the stored document.
                    final String emit = "cc.game.emit(\"FireBaseGetUserInfo\"," + getString(map) +")";
                    Log.d(TAG, emit);
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    // A failed write only logs, so the script receives no FireBaseGetUserInfo in
                    // that case.
                    Log.w(TAG, "Error writing document", e);
                }
            });

        }catch (Exception e)
        {
            Log.d(TAG,"json error " + e.getMessage() );
        }

    }


    /**
     * The parameter shadows the static uid, so this reads the given user's document rather than
     * the current one. A missing document emits "-1" under the same event name as success, while a
     * failed request only logs.
     */
    static public void getOtherUserInfo(String uid) {
        mDatabase.a("users").a(uid).d().a(new e<j>() {
            @Override
            public void a(i<j> task) {
                if (task.b()) {
                    j document = task.d();
                    if (document.c()) {
                        final String emit = "cc.game.emit(\"FireBaseGetOtherUserInfo\"," + getString(document.d()) +")";
                        Log.d(TAG, emit);
                        AppActivity.g_activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(emit);
                            }
                        });
                    } else {
                        Log.d(TAG, "No such document");
                        Log.d(TAG, "cc.game.emit(\"FireBaseGetOtherUserInfo\",\"-1\")");
                        AppActivity.g_activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseGetOtherUserInfo\",\"-1\")");
                            }
                        });
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.e());
                }
            }
        });
    }

    /**
     * Reads up to limit user documents ordered by field in the DESCENDING direction. Each document
     * becomes object text with an "id" key added, and a failure emits "-1".
     */
    static public void getRankInfo(String field,int limit) {
        mDatabase.a("users").a(field, x.a_2.DESCENDING).a(limit).b().a(new e<ac>() {
            @Override
            public void a(i<ac> task) {
                if (task.b()) {
                    ArrayList<String> array = new ArrayList<String>();
                    for (ab document : task.d()) {
                        Map<String,Object> map = document.d();
                        map.put("id", document.a());
                        String string = getString(map);
                        Log.d(TAG, document.a() + " => " + string);
                        array.add(string);
                    }
                    // ArrayList.toString joins the items with ", " inside brackets, which forms a
                    // JavaScript array literal. Two documents give [{"score":9,"id":"a"},
                    // {"score":7,"id":"b"}], and no documents give [].
                    final String emit = "cc.game.emit(\"FireBaseGetRankInfo\"," + array.toString() +")";
                    Log.d(TAG, emit);
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                } else {
                    Log.d(TAG, "get failed with ", task.e());
                    Log.d(TAG, "cc.game.emit(\"FireBaseGetRankInfo\",\"-1\")");
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseGetRankInfo\",\"-1\")");
                        }
                    });
                }
            }
        });
    }

    static public void getMessageInfo() {
        // Fetches at most 100 of the current user's messages ordered by "timestamp" in the
        // DESCENDING direction, and assembles them the same way as getRankInfo.
        mDatabase.a("users").a(uid).a("messages").a("timestamp", x.a_2.DESCENDING).a(100L).b().a(new e<ac>() {
            @Override
            public void a(i<ac> task) {
                if (task.b()) {
                    ArrayList<String> array = new ArrayList<String>();
                    for (ab document : task.d()) {
                        Map<String,Object> map = document.d();
                        map.put("id", document.a());
                        String string = getString(map);
                        Log.d(TAG, document.a() + " => " + string);
                        array.add(string);
                    }
                    final String emit = "cc.game.emit(\"FireBaseGetMessageInfo\"," + array.toString() +")";
                    Log.d(TAG, emit);
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                } else {
                    Log.d(TAG, "get failed with ", task.e());
                    Log.d(TAG, "cc.game.emit(\"FireBaseGetMessageInfo\",\"-1\")");
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseGetMessageInfo\",\"-1\")");
                        }
                    });
                }
            }
        });
    }

    /**
     * Expects a JSON array of objects that each carry "id", as produced by getMessageInfo and
     * FireBaseAddMessage. Each id gets a separate c() call whose result is never observed, and no
     * event is sent.
     */
    static public void deleteMessageIDs(String json) {
        try{
            JSONArray jsonArray = new JSONArray(json);
            b_2 colRef = mDatabase.a("users").a(uid).a("messages");
            if (jsonArray.length() > 0) {
                // A bad element stops the loop, but requests already started are not undone. For
                // example, [{"id":"m1"},{"x":1}] starts m1's request and then throws on the second
                // element's getString("id").
                for (int i = 0; i < jsonArray.length(); i++) {
                    colRef.a(jsonArray.getJSONObject(i).getString("id")).c();
                }
            }
        }catch (JSONException ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the same id array as deleteMessageIDs and makes one read per id. Only ids whose
     * document passes document.c() reach the isRead update; the others are just logged.
     */
    static public void readMessageIDs(String json) {
        try{
            JSONArray jsonArray = new JSONArray(json);
            b_2 colRef = mDatabase.a("users").a(uid).a("messages");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    colRef.a(jsonArray.getJSONObject(i).getString("id")).d().a(new e<j>() {
                        @Override
                        public void a(i<j> task) {
                            if (task.b()) {
                                j document = task.d();
                                if (document.c()) {
                                    // A boolean true here is no longer counted by the toString
                                    // check against "false" in addMessageListener.
                                    document.e().a("isRead",true);
                                } else {
                                    Log.d(TAG, "No such document");
                                }
                            } else {
                                Log.d(TAG, "get failed with ", task.e());
                            }
                        }
                    });
                }
            }
        }catch (JSONException ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a message built from data under the current user's messages with an id the call itself
     * does not choose. The resulting f_2 is ignored and no event is sent either way.
     */
    static public void addMessage(String data) {
        try{
            final Map<String, Object> map = getMap(data);
            mDatabase.a("users").a(uid).a("messages").a(map)
            .a(new com.google.android.gms.tasks.g<f_2>() {
                @Override
                public void a(f_2 documentReference) {
                    Log.d(TAG, "DocumentSnapshot successfully written!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error writing document", e);
                }
            }); 
        }catch (Exception e)
        {
            Log.d(TAG,"json error " + e.getMessage());
        }

    }
    
    /**
     * Reads at most 50 entries from the current user's friends. Only their document ids are sent,
     * because addFriend stores an empty map as each entry.
     */
    static public void getFriends() {
        b_2 friendsRef = mDatabase.a("users").a(uid).a("friends");
        friendsRef.a(50L).b().a(new e<ac>() {
            @Override
            public void a(i<ac> task) {
                if (task.b()) {
                    ArrayList<String> array = new ArrayList<String>();
                    for (ab document : task.d()) {
                        // JSONObject.quote adds quotes and escapes, so ids u1 and u2 produce
                        // ["u1", "u2"].
                        array.add(JSONObject.quote(document.a()));
                    }
                    final String emit = "cc.game.emit(\"FireBaseGetFriends\"," + array.toString() +")";
                    Log.d(TAG, emit);
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                } else {
                    Log.d(TAG, "get failed with ", task.e());
                    Log.d(TAG, "cc.game.emit(\"FireBaseGetFriends\",\"-1\")");
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseGetFriends\",\"-1\")");
                        }
                    });
                }
            }
        });
    }
    
    static public void addFriend(String fuid) {
        // The friend's uid is the document id, so adding the same fuid twice targets the same
        // document rather than a second entry. Only the current user's side is touched, and no
        // event is sent.
        mDatabase.a("users").a(uid).a("friends").a(fuid).a((Object) new HashMap<String, Object>());
    }
    
    static public void deleteFriend(String fuid) {
        // Uses the same path as addFriend, with no callback and no event.
        mDatabase.a("users").a(uid).a("friends").a(fuid).c();
    }

    /**
     * Emits the result of document.c() as an unquoted literal, for example
     * cc.game.emit("FireBaseIsFriend",true). A failed request only logs, so no event is sent then.
     */
    static public void isFriend(String fuid) {
        mDatabase.a("users").a(uid).a("friends").a(fuid).d().a(new e<j>() {
            @Override
            public void a(i<j> task) {
                if (task.b())
                {
                    j document = task.d();
                    final String emit = "cc.game.emit(\"FireBaseIsFriend\"," + document.c() +")";
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(emit);
                        }
                    });
                }else 
                {
                    Log.d(TAG, "get failed with ", task.e());
                }
            }
        });

    }

    /**
     * Passing the Map without the (Object) cast selects the other overload from the one
     * createNewUser uses, the one its note contrasts with a whole-document write. Only log lines
     * report the outcome.
     */
    static public void updateUserInfo(String data){
        try{
            Map<String, Object> map = getMap(data);
            mDatabase.a("users").a(uid).a(map)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully updated!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error updating document", e);
                }
            });
        }catch (Exception e)
        {
            Log.d(TAG,"json error " + e.getMessage());
        }
    }

    /**
     * The value is sent as given, not added to the stored amount. For example, updateMoney(120)
     * sends money 120 whatever was stored before.
     */
    static public void updateMoney(int money)
    {
        Log.d(TAG, "updateMoney:" + money);
        mDatabase.a("users").a(uid).a("money", money)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully updated!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error updating document", e);
                }
            });
    }

    static public void updateUserName(String userName)
    {
        // A single-field form of updateUserInfo for "userName"; the outcome is only logged.
        mDatabase.a("users").a(uid).a("userName", userName)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully updated!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error updating document", e);
                }
            });
    }

    static public void updateSex(int sex)
    {
        // Same single-field pattern for "sex", sending the int as given.
        mDatabase.a("users").a(uid).a("sex", sex)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully updated!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error updating document", e);
                }
            });
    }

    static public void updateAvator(String avator)
    {
        // Same pattern for the "avator" field, spelled as here.
        mDatabase.a("users").a(uid).a("avator", avator)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully updated!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error updating document", e);
                }
            });
    }

    /**
     * Expects data to hold "sign" as seconds. It is converted to milliseconds for Date and
     * replaced with a com.google.firebase.d_2, the type getString requires under "sign". All other
     * keys in data go into the same update.
     */
    static public void updateTimestamp(String data){
        try{
            Map<String, Object> map = getMap(data);
            // For example, sign 60 becomes 60000 ms, one minute after the epoch. A missing sign,
            // or a value such as 1.5 whose text is not an integer, throws here; the catch below
            // only logs.
            long long_timestamp = Long.parseLong(map.get("sign").toString()) * 1000;
            
            Log.d(TAG, "UpdateTimestamp long_timestamp:" + long_timestamp);
            Date date = new Date(long_timestamp);
            map.put("sign",new com.google.firebase.d_2(date));

            mDatabase.a("users").a(uid).a(map)
            .a(new com.google.android.gms.tasks.g<Void>() {
                @Override
                public void a(Void aVoid) {
                    Log.d(TAG, "DocumentSnapshot successfully updated!");
                }
            })
            .a(new f() {
                @Override
                public void a(Exception e) {
                    Log.w(TAG, "Error updating document", e);
                }
            });
        }catch (Exception e)
        {
            Log.d(TAG,"json error " + e.getMessage());
        }
    }

    /**
     * Copies only the top-level keys. Nested objects and arrays stay as org.json values rather
     * than becoming maps. Text that is not a JSON object prints a stack trace and returns null,
     * which callers hand straight to map operations inside their own try blocks.
     */
    static public Map<String, Object> getMap(String str)
    {
        try{
            JSONObject jsonObject = new JSONObject(str);
            Iterator<String> iterator = jsonObject.keys();
            Map<String, Object> hashMap = new HashMap<String, Object>();
            while(iterator.hasNext()){
                String key =iterator.next();
                hashMap.put(key,jsonObject.get(key));
                }
            return  hashMap;
        }catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds object text from any map whose keys are Strings. Under "sign" only a
     * com.google.firebase.d_2 value is accepted; any other value there throws ClassCastException,
     * which the JSONException catch below does not cover.
     */
    static public String getString(Map m)
    {
        JSONObject jsonObject = new JSONObject();
        Iterator iterator = m.entrySet().iterator();
        try{
            while (iterator.hasNext()){
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // timestamps are sent to the script as {"seconds": ...}
                if(key.equals("sign"))
                {
                    Long sign = ((com.google.firebase.d_2)entry.getValue()).b();
                    value = new JSONObject();
                    ((JSONObject)value).put("seconds",sign);
                }
                System.out.println(key+":"+value);
                jsonObject.put(key,value);
            }
            return jsonObject.toString();
        }catch (JSONException e)
        {
            e.printStackTrace();
            // Callers splice this empty string into their emit text unchanged.
            return "";
        }
    }
}

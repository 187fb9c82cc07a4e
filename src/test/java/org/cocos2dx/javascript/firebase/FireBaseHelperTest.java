/*
 * Drives the static FireBaseHelper calls under Robolectric against the in-memory Firestore and
 * sign-in stubs, and checks results by parsing the cc.game.emit scripts logged under the bridge
 * tag. The stub store lives for the whole process, so most tests call signIn to get a fresh random
 * uid with no user document yet. Stub tasks are already complete and store listeners rerun on each
 * write, so results are read right after each call without idling the looper.
 */
package org.cocos2dx.javascript.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.UUid;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FireBaseHelperTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Signs in as a new player, kept by UUid, and forgets what init emitted. */
    private static String signIn() {
        // A saved uid wins over the sign-in's id, so saving a random one makes each call a new
        // player with no document.
        UUid.savePasswordToSdCard(UUID.randomUUID().toString());
        FireBaseHelper.init();
        // Drops FireBaseNativeInit and anything init's listeners emitted, so the test sees only
        // its own calls.
        ShadowLog.clear();
        return FireBaseHelper.uid;
    }

    private static List<String> emitted() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the last emit of event carried, or null. */
    private static String last(String event) {
        String prefix = "cc.game.emit(\"" + event + "\",";
        String found = null;
        // Later matches overwrite earlier ones, so the newest emit of the event wins.
        for (String script : emitted()) {
            if (script.startsWith(prefix)) {
                // Cuts the prefix, which ends at the comma, and the closing parenthesis:
                // cc.game.emit("FireBaseIsFriend",true) gives true, while a string payload keeps
                // its quotes, as with "kept".
                found = script.substring(prefix.length(), script.length() - 1);
            }
        }
        return found;
    }

    private static JSONObject userInfo() throws Exception {
        FireBaseHelper.getUserInfo();
        // The stub tasks call their listeners at once, so the emit is already logged when
        // getUserInfo returns.
        return new JSONObject(last("FireBaseGetUserInfo"));
    }

    @Test
    public void signInKeepsTheUidAndAKeptUidWins() {
        // Expects no uid saved when the test starts.
        assertEquals("", UUid.getPasswordWidthSdcard());
        FireBaseHelper.init();
        // The stub sign-in made a new random id; with none saved, init saves and emits that one.
        String uid = FirebaseAuth.getInstance().a().a();
        assertEquals(uid, UUid.getPasswordWidthSdcard());
        assertEquals(List.of("cc.game.emit(\"FireBaseNativeInit\",\"" + uid + "\")"), emitted());

        // A saved uid now takes priority over the id from the new sign-in.
        UUid.savePasswordToSdCard("kept");
        FireBaseHelper.init();
        assertEquals("\"kept\"", last("FireBaseNativeInit"));
    }

    @Test
    public void profileChangesAreEmittedLive() throws Exception {
        signIn();
        // Each profile write reruns the store's listeners, so a FireBaseUpdateUserInfo emit
        // follows at once.
        FireBaseHelper.createNewUser("{\"userName\":\"ann\"}");
        assertEquals("ann", new JSONObject(last("FireBaseUpdateUserInfo")).getString("userName"));
        FireBaseHelper.updateUserName("bob");
        assertEquals("bob", new JSONObject(last("FireBaseUpdateUserInfo")).getString("userName"));
    }

    @Test
    public void addedMessagesAreEmittedWithTheUnreadCount() throws Exception {
        signIn();
        FireBaseHelper.addMessage("{\"text\":\"hi\",\"isRead\":false}");
        FireBaseHelper.addMessage("{\"text\":\"old\",\"isRead\":true}");
        // A query listener's first call reports every current document as ADDED, so both earlier
        // messages are emitted.
        FireBaseHelper.addMessageListener();
        assertEquals(2, emitted().stream().filter(script -> script.contains("FireBaseAddMessage")).count());
        assertFalse(new JSONObject(last("FireBaseAddMessage")).getString("id").isEmpty());
        // Only the unread message is counted.
        assertEquals("1", last("FireBaseMessageNum"));
        FireBaseHelper.addMessage("{\"text\":\"new\",\"isRead\":false}");
        assertEquals("new", new JSONObject(last("FireBaseAddMessage")).getString("text"));
        // On this write only the new document counts as a change, so exactly one more
        // FireBaseAddMessage appears.
        assertEquals(3, emitted().stream().filter(script -> script.contains("FireBaseAddMessage")).count());
        assertEquals("1", last("FireBaseMessageNum"));
    }

    @Test
    public void ownProfileOrAskToCreateIt() throws Exception {
        signIn();
        FireBaseHelper.getUserInfo();
        // With no user document, getUserInfo asks the game to create one by emitting "-1".
        assertEquals("\"-1\"", last("FireBaseCreateNewUser"));
        FireBaseHelper.createNewUser("{\"userName\":\"ann\"}");
        // createNewUser itself emits FireBaseGetUserInfo, so clearing makes sure the checked emit
        // comes from getUserInfo.
        ShadowLog.clear();
        assertEquals("ann", userInfo().getString("userName"));
    }

    @Test
    public void newUserIsWrittenWholeWithItsCountry() throws Exception {
        signIn();
        FireBaseHelper.createNewUser("{\"userName\":\"ann\",\"money\":5}");
        JSONObject created = new JSONObject(last("FireBaseGetUserInfo"));
        // The stored profile gains a countryCode field that the given JSON did not have.
        assertEquals("us", created.getString("countryCode"));
        // A second create writes the document whole, so money from the first create is gone.
        FireBaseHelper.createNewUser("{\"userName\":\"bob\"}");
        JSONObject user = userInfo();
        assertEquals("bob", user.getString("userName"));
        assertFalse(user.has("money"));

        signIn();
        // Malformed JSON is logged and nothing is written, so the profile still does not exist.
        FireBaseHelper.createNewUser("{bad");
        assertTrue(ShadowLog.getLogsForTag("FireBaseHelper").stream().anyMatch(item -> item.msg.startsWith("json error")));
        FireBaseHelper.getUserInfo();
        assertEquals("\"-1\"", last("FireBaseCreateNewUser"));
    }

    @Test
    public void otherProfileOrMinusOne() throws Exception {
        String other = signIn();
        FireBaseHelper.createNewUser("{\"userName\":\"ann\"}");
        // A fresh sign-in switches players, so the first player's profile is now read as another
        // user's.
        signIn();
        FireBaseHelper.getOtherUserInfo(other);
        assertEquals("ann", new JSONObject(last("FireBaseGetOtherUserInfo")).getString("userName"));
        FireBaseHelper.getOtherUserInfo("nobody");
        // An unknown id gives a quoted -1.
        assertEquals("\"-1\"", last("FireBaseGetOtherUserInfo"));
    }

    @Test
    public void rankingIsOrderedAndLimited() throws Exception {
        String[] uids = new String[3];
        int[] stars = {5, 9, 7};
        for (int n = 0; n < 3; n++) {
            uids[n] = signIn();
            FireBaseHelper.createNewUser("{\"stars\":" + stars[n] + "}");
        }
        signIn();
        // A profile without stars is left out, since the stub query skips documents lacking the
        // ordered field; no other test writes stars, so leftovers in the shared store cannot enter
        // the ranking.
        FireBaseHelper.createNewUser("{\"userName\":\"no stars\"}");
        FireBaseHelper.getRankInfo("stars", 2);
        // Stars 5, 9 and 7 with limit 2 give the 9 user, then the 7 user.
        JSONArray rank = new JSONArray(last("FireBaseGetRankInfo"));
        assertEquals(2, rank.length());
        assertEquals(uids[1], rank.getJSONObject(0).getString("id"));
        assertEquals(9, rank.getJSONObject(0).getInt("stars"));
        assertEquals(uids[2], rank.getJSONObject(1).getString("id"));
    }

    @Test
    public void addedMessagesAreListedNewestFirst() throws Exception {
        signIn();
        // Added as 1, 3, 2; the listing must come back as 3, 2, 1.
        for (int timestamp : new int[] {1, 3, 2}) {
            FireBaseHelper.addMessage("{\"timestamp\":" + timestamp + ",\"isRead\":false}");
        }
        FireBaseHelper.getMessageInfo();
        JSONArray messages = new JSONArray(last("FireBaseGetMessageInfo"));
        assertEquals(3, messages.length());
        for (int n = 0; n < 3; n++) {
            assertEquals(3 - n, messages.getJSONObject(n).getInt("timestamp"));
            // Each entry carries its document id, which getMessageInfo adds to the stored fields.
            assertFalse(messages.getJSONObject(n).getString("id").isEmpty());
        }
    }

    @Test
    public void messagesAreReadAndDeleted() throws Exception {
        signIn();
        FireBaseHelper.addMessage("{\"timestamp\":1,\"isRead\":false}");
        FireBaseHelper.addMessage("{\"timestamp\":2,\"isRead\":false}");
        FireBaseHelper.getMessageInfo();
        JSONArray messages = new JSONArray(last("FireBaseGetMessageInfo"));
        // Newest first, so index 0 holds timestamp 2 and index 1 timestamp 1.
        String newer = messages.getJSONObject(0).getString("id");
        String older = messages.getJSONObject(1).getString("id");
        // Both calls take a JSON array of objects carrying an id.
        FireBaseHelper.readMessageIDs("[{\"id\":\"" + newer + "\"}]");
        FireBaseHelper.deleteMessageIDs("[{\"id\":\"" + older + "\"}]");
        FireBaseHelper.getMessageInfo();
        messages = new JSONArray(last("FireBaseGetMessageInfo"));
        assertEquals(1, messages.length());
        assertEquals(newer, messages.getJSONObject(0).getString("id"));
        assertTrue(messages.getJSONObject(0).getBoolean("isRead"));
    }

    @Test
    public void friendsAreKept() throws Exception {
        signIn();
        FireBaseHelper.addFriend("amy");
        FireBaseHelper.addFriend("ben");
        FireBaseHelper.isFriend("amy");
        // The payload is a bare true or false, not a quoted string.
        assertEquals("true", last("FireBaseIsFriend"));
        FireBaseHelper.deleteFriend("amy");
        FireBaseHelper.isFriend("amy");
        assertEquals("false", last("FireBaseIsFriend"));
        FireBaseHelper.getFriends();
        // Friends come back as a JSON array of the friends' ids.
        assertEquals("[\"ben\"]", last("FireBaseGetFriends"));
    }

    @Test
    public void profileIsUpdatedOnlyWhenItExists() throws Exception {
        signIn();
        // With no document yet the stub update fails, FireBaseHelper logs the error, and no
        // document is created.
        FireBaseHelper.updateMoney(10);
        assertTrue(ShadowLog.getLogsForTag("FireBaseHelper").stream().anyMatch(item -> item.msg.equals("Error updating document")));
        FireBaseHelper.getUserInfo();
        // getUserInfo emits FireBaseCreateNewUser instead, so no FireBaseGetUserInfo is found.
        assertNull(last("FireBaseGetUserInfo"));

        FireBaseHelper.createNewUser("{\"userName\":\"ann\"}");
        // Each update merges into the existing fields, unlike createNewUser, which replaces them
        // all.
        FireBaseHelper.updateUserInfo("{\"level\":3}");
        FireBaseHelper.updateMoney(10);
        FireBaseHelper.updateUserName("bob");
        FireBaseHelper.updateSex(1);
        FireBaseHelper.updateAvator("a.png");
        JSONObject user = userInfo();
        assertEquals(3, user.getInt("level"));
        assertEquals(10, user.getInt("money"));
        assertEquals("bob", user.getString("userName"));
        assertEquals(1, user.getInt("sex"));
        assertEquals("a.png", user.getString("avator"));
    }

    @Test
    public void signTimeIsReadBackInSeconds() throws Exception {
        signIn();
        FireBaseHelper.createNewUser("{\"userName\":\"ann\"}");
        FireBaseHelper.updateTimestamp("{\"sign\":1700000000}");
        // The sign field is stored as a timestamp and comes back as an object whose seconds field
        // holds the value sent.
        assertEquals(1700000000L, userInfo().getJSONObject("sign").getLong("seconds"));
    }
}

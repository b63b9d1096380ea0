/*
 * Tests GameUtils.calljava, which takes the game's JSON messages keyed by "_op", and callts, which
 * sends JSON back as a gm.platform.callts('...') script. They cover keeping updateRole's fields in
 * the static roleJson, the login debounce and its entergame reply, and how the colon-separated pay
 * parameters become launchPay arguments. They also cover exInterface's prefixed commands, unknown
 * ops, bad JSON and quote escaping. Launch.app before each test resets roleJson, the kept calls
 * and the scripts.
 */
package proj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cocos.game.AppActivity;
import com.cocos.game.Launch;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proj.sdk.CommonFunc;
import proj.sdk.SDKFactory;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    private static final String INIT_CHANNEL = "gm.platform.callts('{\"_op\":\"initTsChannel\",\"channel\":\"91002\"}')";

    @Before
    public void launch() {
        Launch.app();
    }

    private static String exInterface(String info) {
        // info is pasted into a JSON string without escaping, so it must hold no quote or
        // backslash; Base64 output has neither.
        return GameUtils.calljava("{\"_op\":\"exInterface\",\"_info\":\"" + info + "\"}");
    }

    private static String ulog(String json) {
        // NO_WRAP keeps the encoding on one line with no newline inside the JSON string; "{}"
        // becomes "ulog:e30=".
        return "ulog:" + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    private static void pay(String price) {
        // Colon-separated fields: a, b, s1, o9, r7, 3, the price, Gem and the description. Fields
        // three to eight are expected back joined by "#", for example "s1#o9#r7#3#6#Gem".
        GameUtils.calljava("{\"_op\":\"callpay\",\"params\":\"a:b:s1:o9:r7:3:" + price + ":Gem:Gems pack\"}");
    }

    @Test
    public void updateRoleKeepsTheRoleAndSendsTheChannel() throws Exception {
        assertEquals("succ", GameUtils.calljava("{\"_op\":\"updateRole\",\"role_name\":\"Ann\",\"lv\":3}"));
        GameUtils.calljava("{\"_op\":\"initTsChannel\"}");
        assertEquals("Ann", GameUtils.roleJson.getString("role_name"));
        assertEquals(3, GameUtils.roleJson.getInt("lv"));
        // Two identical channel scripts: one from updateRole and one from initTsChannel.
        assertEquals(Arrays.asList(INIT_CHANNEL, INIT_CHANNEL), Launch.scripts());
    }

    @Test
    public void loginOpensOnceWithinTwoSecondsAndEntersTheGame() throws Exception {
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        // The second call comes within two seconds of the first, so it is expected to open no
        // second login.
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        assertEquals(1, Launch.calls("showLogin").size());
        List<String> scripts = Launch.scripts();
        assertEquals(1, scripts.size());
        String script = scripts.get(0);
        // Strips the "gm.platform.callts('" prefix and the closing "')" and halves doubled
        // backslashes, which leaves the JSON object.
        JSONObject entergame = new JSONObject(script.substring("gm.platform.callts('".length(), script.length() - 2)
                .replace("\\\\", "\\"));
        assertEquals("entergame", entergame.getString("_op"));
        assertTrue(entergame.getString("open_id").length() > 0);
        assertTrue(entergame.getString("access_token").length() > 0);
        assertEquals(CommonFunc.getCpuName(), entergame.getString("gpu"));
        assertEquals(CommonFunc.getLoginInfo(AppActivity.getActivity()), entergame.getString("ua"));
        assertEquals(960000, entergame.getInt("ram"));
    }

    @Test
    public void payLaunchesWithTheRoleAndTheLogin() {
        GameUtils.calljava("{\"_op\":\"updateRole\",\"role_name\":\"Ann\"}");
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        pay("6");
        // Index 1 is the entergame reply, because updateRole's channel script comes first; its
        // open_id is cut out with the regex.
        String openId = Launch.scripts().get(1).replaceAll(".*\"open_id\":\"([^\"]+)\".*", "$1");
        List<Object> launch = Launch.calls("launchPay").get(0);
        assertEquals("r7", launch.get(0));
        assertTrue(((String) launch.get(1)).startsWith("s1"));
        // Expected from the third argument on: extras, the whole price 6, "CNY", product 3, the
        // role id, the login's open_id, the role name, server 0, level and vip from GameUtils'
        // statics, and the description.
        assertEquals(Arrays.asList("s1#o9#r7#3#6#Gem", 6, "CNY", 3, "r7", openId, "Ann", 0,
                GameUtils.m_lv, GameUtils.m_vip, "Gems pack"), launch.subList(2, 13));
    }

    @Test
    public void payTakesAWholeAmountWithDecimalsAndNeedsNoRoleName() {
        // "6.50" is expected to reach no launchPay while "6.00" gives price 6. With no updateRole,
        // the role name argument is GameUtils.m_strName.
        pay("6.50");
        pay("6.00");
        List<List<Object>> launches = Launch.calls("launchPay");
        assertEquals(1, launches.size());
        assertEquals(Arrays.asList(6, GameUtils.m_strName),
                Arrays.asList(launches.get(0).get(3), launches.get(0).get(8)));
    }

    @Test
    public void exInterfaceSendsEventsLogsOutAndShowsThePrivacyAgreement() {
        // A ulog with "_evn" 7 becomes customizeEvent(7, the JSON without "_evn"); one without
        // "_evn" sends nothing.
        exInterface(ulog("{\"_evn\":7,\"k\":\"v\"}"));
        exInterface(ulog("{\"k\":\"v\"}"));
        assertEquals(List.of(Arrays.asList(7, "{\"k\":\"v\"}")), Launch.calls("customizeEvent"));

        GameUtils.calljava("{\"_op\":\"updateRole\",\"role_name\":\"Ann\"}");
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        exInterface("logout");
        // Index 2 comes after the channel and entergame scripts.
        assertEquals("gm.platform.callts('{\"_op\":\"logout\"}')", Launch.scripts().get(2));
        pay("6");
        // After logout the pay's open_id argument is null.
        assertNull(Launch.calls("launchPay").get(0).get(7));

        exInterface("privacyAgreement:https://example.org/p");
        assertEquals(List.of(List.of("https://example.org/p")), Launch.calls("showPrivacyAgreement"));
    }

    @Test
    public void unknownOpIsOnlyLoggedAndBadJsonThrows() {
        assertEquals("succ", GameUtils.calljava("{\"_op\":\"nothing\"}"));
        assertEquals(List.of(), Launch.scripts());
        // An unknown op returns "succ" and sends nothing, while malformed JSON surfaces as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> GameUtils.calljava("not json"));
    }

    @Test
    public void callTsKeepsQuotesAndBackslashesInsideTheScriptString() throws Exception {
        GameUtils.callts(new JSONObject().put("name", "a'b\\c"));
        // The value a'b\c becomes a\'b\\\\c in the script: the quote is escaped, and the backslash
        // that JSON already doubled is doubled again.
        assertEquals("gm.platform.callts('{\"name\":\"a\\'b\\\\\\\\c\"}')", Launch.scripts().get(0));
    }
}

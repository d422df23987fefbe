/*
 * Turns the "name" field of a JSON call into commands. parseList splits the name on semicolons and
 * keeps each piece for which a_2.a returns something other than a_2.None. For each kept piece it
 * stores the arguments that parseArgs pulls from its parentheses. handleTid reads a command's
 * parts, and for a three-part "tid" command with non-empty values it saves the second and third
 * parts to TidStore.
 */
package app.sdk.parse;

import android.text.TextUtils;

import config.ConfigManager;
import app.sdk.tid.TidStore;

import com.alipay.sdk.m.r.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ParsedCommand {

    public a_2 type;
    public String name;
    public String[] parts;

    public ParsedCommand(String type) {
        this.name=type;
    }

    public ParsedCommand(String type, a_2 type1) {
        this.name=type;
        this.type=type1;
    }

    public static List<ParsedCommand> parseList(JSONObject nativeCall) {
        List<ParsedCommand> commands = new ArrayList<>();
        if (nativeCall == null) {
            return commands;
        }
        String name = nativeCall.optString("name", "");
        String[] types = splitNames(name);
        // A null or empty name makes splitNames return null, which yields an empty list.
        if (types == null) {
            return commands;
        }
        for (int i = 0; i < types.length; i++) {
            //决定采用哪种action
            a_2 root = a_2.a(types[i]);
            if (root != a_2.None) {
                ParsedCommand parsedCommand = new ParsedCommand(types[i], root);
                // parts stays null when the piece has no parentheses.
                parsedCommand.parts = parseArgs(types[i]);
                commands.add(parsedCommand);
            }
        }
        return commands;
    }


    public static void handleTid(ParsedCommand action) {
        String[] parts = action.getParts();
        // Requires parts to be set; a command parsed without parentheses has none.
        if (parts.length != 3) {
            return;
        }
        String sceneType = parts[0];
        if (TextUtils.equals("tid", sceneType)) {
            String tid = parts[1];
            String userId = parts[2];
            TidStore tidStore = TidStore.getInstance(ConfigManager.getInstance().getContext());
            if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(userId)) {
                tidStore.save(tid, userId);
            }
        }
    }

    public static String[] splitNames(String name) {
        String[] aliasNames = null;
        if (!TextUtils.isEmpty(name)) {
            aliasNames = name.split(";");
        }
        return aliasNames;
    }

    /**
     * 解析括号中以逗号分隔的参数，去掉引号
     */
    public static String[] parseArgs(String name) {
        List<String> parts = new ArrayList<>();
        String part = "";
        int start = name.indexOf('(');
        int end = name.lastIndexOf(')');
        if (start != -1 && end != -1 && end > start) {
            part = name.substring(start + 1, end);
        } else {
            return null;
        }
        // Splits only at quote-comma-quote, so commas inside values survive. For
        // f('tid','a,b','u') the inner text 'tid','a,b','u' yields tid, a,b and u once quotes are
        // stripped. Limit -1 keeps trailing empty pieces.
        String[] strs = part.split("' *, *'", -1);
        for (String str : strs) {
            // Removes every single and double quote, including any inside a value.
            String pure = str.trim().replaceAll("'", "").replaceAll("\"", "");
            parts.add(pure);
        }
        String[] params = parts.toArray(new String[]{});
        return params;
    }

    public a_2 getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String[] getParts() {
        return parts;
    }
}

// Stands in for the app's server (Interface/App.aspx): JDK HTTP server, state in memory seeded from stubs/server/data.json.
package rcst.ydzz.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Keeps every table of data.json as a JsonArray inside db and changes those arrays in place.
 * handle turns each request into one JsonObject p. call runs one call at a time and answers {code,
 * msg[, data]}. Answers are built from deep copies, so the rewriting in absolute never reaches db.
 */
public class AppServer {
    /**
     * Serves both as the download route matched in handle and as the prefix of every stored
     * src/url, which absolute later expands.
     */
    private static final String FILES = "/Interface/files/";
    private final HttpServer http;
    private final JsonObject db;
    /**
     * Per call name, deep copies of every p that call received, in arrival order, including
     * rejected and unknown calls.
     */
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    /**
     * Holds only the latest code per phone: a new request replaces it, and a successful SMS login
     * removes it.
     */
    private final Map<String, String> verifyCodes = new HashMap<>();
    /**
     * Keyed by file id. After the constructor, the rows of the files table keep only metadata, so
     * file bytes never end up in a JSON answer.
     */
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter shared by user codes ("u2001"), file ids, bulletin codes and certificate ids;
     * the first value handed out is 2001. Reply ids are counted separately, in appendReply.
     */
    private int nextId = 2000;

    private AppServer(int port) throws IOException {
        // Resolved against the working directory. A table that data.json lacks makes rows() return
        // null, and the first call that iterates it fails with a 500.
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8)).getAsJsonObject();
        for (JsonElement f : rows("files")) {
            fileBytes.put(str(f, "id"), Base64.getDecoder().decode(str(f, "data")));
            // The base64 payload is dropped once decoded, so the row carries only id, name and
            // type.
            f.getAsJsonObject().remove("data");
        }
        // Binds to loopback only; port 0 lets the system choose a free port, which port() then
        // reports.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Any exception becomes a 500 whose body is the exception text; the finally block closes
        // the exchange on both paths.
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        });
        // Started inside the constructor, so start() hands back a server that already accepts
        // requests.
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The JSON bodies received for call f, in order (an upload as its query fields, file name and size). */
    public synchronized List<JsonObject> received(String f) {
        // Returns a copy under the same lock as call, so later requests never change a list the
        // caller holds.
        return new ArrayList<>(received.getOrDefault(f, new ArrayList<>()));
    }

    public static void main(String[] args) throws IOException {
        // The first argument is the port; without one the server uses 8090.
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("AppServer listening on http://127.0.0.1:" + server.port());
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(FILES)) { // GET of a stored file: /Interface/files/<id>/<name>
            // Only the first path segment after the prefix counts as the id:
            // /Interface/files/2001/a.png gives "2001", and the name segment is ignored.
            String id = path.substring(FILES.length()).replaceAll("/.*", "");
            JsonObject f = find("files", o -> str(o, "id").equals(id));
            if (f == null) reply(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            else reply(ex, 200, str(f, "type"), fileBytes.get(id));
            return;
        }
        // f is removed here so that it is never merged into p. When f is missing, String.valueOf
        // gives "null", which falls through to the unknown-call error.
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        String f = String.valueOf(query.remove("f")), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject p = new JsonObject();
        Object[] upload = null;
        if (type.startsWith("multipart/form-data")) {
            // Takes the boundary value, with or without quotes, out of the Content-Type header. If
            // no part named "file" is found, p stays empty and only the query fields reach the
            // call.
            upload = filePart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            // For an upload, p records only the file name and byte count; the bytes travel
            // separately in upload.
            if (upload != null) p = obj("filename", upload[0], "size", ((byte[]) upload[2]).length);
        } else {
            String text = new String(body, UTF_8).trim();
            // A body starting with "{" is read as JSON, anything else as form-encoded. A JSON body
            // that is not a valid object throws here and ends as a 500.
            if (text.startsWith("{")) p = JsonParser.parseString(text).getAsJsonObject();
            else parseForm(text).forEach(p::addProperty);
        }
        // Query fields only fill gaps, so the body wins. For example, body code=u1 with query
        // code=u2 gives p.code "u1".
        for (Map.Entry<String, String> q : query.entrySet()) if (!p.has(q.getKey())) p.addProperty(q.getKey(), q.getValue());
        JsonObject answer = call(f, p, upload);
        // The base comes from the Host header the client sent, so returned links point at the same
        // address it used.
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        reply(ex, 200, "application/json; charset=utf-8", absolute(answer, base).toString().getBytes(UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Pairs without "=" or with an empty name are dropped. A repeated name keeps its last value.
     * URLDecoder also turns "+" into a space.
     */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return map;
    }

    /** The multipart part named "file": {file name, content type, bytes}, or null. */
    private static Object[] filePart(byte[] body, String boundary) {
        String all = new String(body, ISO_8859_1), sep = "--" + boundary; // ISO-8859-1 keeps one char per byte
        // Each part runs from one separator to the next one. The closing "--boundary--" acts as
        // the next separator for the last part, and the loop ends when no later separator exists.
        for (int start = all.indexOf(sep), next; start >= 0 && (next = all.indexOf(sep, start + sep.length())) > 0; start = next) {
            // Searched from start, so the blank line found may belong to a later part; the headEnd
            // < next check below rejects that case.
            int headEnd = all.indexOf("\r\n\r\n", start);
            // The header bytes are re-decoded as UTF-8 so that non-ASCII file names survive.
            // Math.max keeps the length at 0 when no blank line was found (-1).
            String head = new String(body, start, Math.max(headEnd - start, 0), UTF_8);
            if (headEnd > 0 && headEnd < next && head.contains("name=\"file\"")) {
                String name = head.matches("(?s).*filename=\".+?\".*") ? head.replaceAll("(?s).*filename=\"(.+?)\".*", "$1") : "file";
                String ctype = head.matches("(?si).*content-type:.*") ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1") : "application/octet-stream";
                // Content starts after the 4-byte CRLFCRLF and stops before the CRLF that precedes
                // the next separator. For example, headEnd 100 and next 150 give bytes 104 to 147.
                return new Object[]{name, ctype.trim(), Arrays.copyOfRange(body, headEnd + 4, next - 2)};
            }
        }
        return null;
    }

    /** Makes the server's own file paths absolute for the address the client used. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> en.setValue(absolute(en.getValue(), base)));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++)
            e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i), base));
        else if (e.isJsonPrimitive() && e.getAsString().startsWith(FILES)) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    // ---- calls ----

    private synchronized JsonObject call(String f, JsonObject p, Object[] upload) {
        // p is logged before dispatch, so failed and unknown calls appear in received() too. Being
        // synchronized, each call changes nextId and the tables with no other call in between.
        received.computeIfAbsent(f, k -> new ArrayList<>()).add(p.deepCopy());
        switch (f) {
            case "test": return ok(new JsonPrimitive("ok"));
            case "getverifycode": return getVerifyCode(p);
            case "login": return login(p);
            case "modifyconsumer": return modifyConsumer(p);
            case "upload": return upload(p, upload);
            case "getmessages": return getMessages(p);
            // Returns the dicts rows whose code equals p.code, in table order.
            case "getdict": return ok(list("dicts", o -> str(o, "code").equals(str(p, "code"))));
            case "getnews": return getNews(p);
            // db's top-level "qybs" value names the dict id whose news this call returns.
            case "getqybsitem": return ok(list("news", o -> str(o, "dictid").equals(str(db, "qybs"))));
            case "getadvertise": return ok(db.get("banners"));
            case "getbulletins": return getBulletins(p);
            case "getbulletinreply": return getBulletinReply(p);
            case "like": case "collect": return likeCollect(f.equals("like") ? "likes" : "collects", p);
            case "appendreply": return appendReply(p);
            case "modifybulletin": return modifyBulletin(p);
            case "getcollects": case "gethistory": return userItems(f.equals("getcollects") ? "collects" : "history", p);
            case "appendcertificate": return appendCertificate(p);
            case "update": return update(p);
            default: return err(1, "未知的接口：" + f);
        }
    }

    private JsonObject getVerifyCode(JsonObject p) {
        // The code is drawn before the phone is checked and is zero-padded: nextInt 42 gives
        // "000042".
        String phone = str(p, "phone"), code = String.format("%06d", random.nextInt(1000000));
        // Accepts 11 digits beginning with 1.
        if (!phone.matches("1\\d{10}")) return err(1, "手机号码格式不正确");
        verifyCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": verify code " + code); // stands in for the SMS gateway
        return ok(new JsonPrimitive(""));
    }

    private JsonObject login(JsonObject p) {
        String phone = str(p, "phone"), pwd = str(p, "pwd"), mode = str(p, "mode");
        JsonObject user = find("users", o -> str(o, "phone").equals(phone));
        // Mode "0" rejects an empty pwd, so users created by SMS login (stored pwd "") can never
        // log in by password.
        if (mode.equals("0")) {
            if (user == null || pwd.isEmpty() || !pwd.equals(str(user, "pwd"))) return err(1, "手机号或密码错误");
        } else if (mode.equals("1")) {
            if (pwd.isEmpty() || !pwd.equals(verifyCodes.get(phone))) return err(1, "验证码错误");
            // Removed on success, so each code works only once.
            verifyCodes.remove(phone);
            if (user == null) { // the first SMS login registers the phone
                // With nextId at 2000 the new code is "u2001"; every other field starts as "".
                user = obj("code", "u" + (++nextId), "phone", phone, "pwd", "", "nickname", "", "name", "", "userid", "",
                        "age", "", "sex", "", "photourl", "");
                rows("users").add(user);
            }
        } else return err(1, "登录方式不正确");
        return ok(userView(user));
    }

    private JsonObject modifyConsumer(JsonObject p) {
        // An empty or unknown code gives null, answered as "please log in".
        JsonObject user = user(str(p, "code"));
        String userid = str(p, "userid");
        if (user == null) return err(1, "请先登录");
        if (str(p, "nickname").isEmpty()) return err(1, "昵称不能为空");
        // Age may be empty or one or two digits.
        if (!str(p, "age").matches("\\d{0,2}")) return err(1, "请输入正确的年龄");
        // An ID number must be 17 digits plus a digit or X/x. ID errors use code 2, other errors
        // code 1.
        if (!userid.isEmpty() && !userid.matches("\\d{17}[\\dXx]")) return err(2, "身份证号格式不正确");
        // The duplicate check ignores case and skips the user being edited.
        if (!userid.isEmpty() && find("users", o -> o != user && str(o, "userid").equalsIgnoreCase(userid)) != null)
            return err(2, "该身份证号已被其他用户使用");
        // All five fields are overwritten, so a field missing from p clears the stored value to
        // "".
        for (String k : new String[]{"nickname", "name", "userid", "age", "sex"}) user.addProperty(k, str(p, k));
        return ok(userView(user));
    }

    /** Stores the file; s=consumer also makes it the photo of user `code`. Answers id and src beside the code. */
    private JsonObject upload(JsonObject p, Object[] part) {
        // The id is taken before any check, so a rejected upload still uses up a number. The name
        // keeps only ASCII letters, digits, "_", "." and "-": "my photo.png" becomes
        // "my_photo.png".
        String s = str(p, "s"), id = String.valueOf(++nextId), name = part == null ? "" : part[0].toString().replaceAll("[^\\w.-]", "_");
        JsonObject user = user(str(p, "code"));
        if (!s.equals("consumer") && !s.equals("bulletin")) return err(1, "未知的上传类型：" + s);
        if (s.equals("consumer") && user == null) return err(1, "用户不存在");
        if (part == null || ((byte[]) part[2]).length == 0) return err(1, "没有收到文件");
        // The type is guessed from the cleaned name first; the part's own Content-Type is the
        // fallback.
        rows("files").add(obj("id", id, "name", name, "type", Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), part[1])));
        fileBytes.put(id, (byte[]) part[2]);
        String src = FILES + id + "/" + name;
        if (s.equals("consumer")) user.addProperty("photourl", src);
        // Unlike ok(), id and src sit at top level rather than under data.
        return obj("code", 0, "msg", "", "id", id, "src", src);
    }

    /** How many replies from others wait for the user: to the user, or on the user's bulletins. */
    private JsonObject getMessages(JsonObject p) {
        // Looks the user up by phone, not by code.
        JsonObject me = find("users", o -> str(o, "phone").equals(str(p, "phone")));
        if (me == null) return err(1, "用户不存在");
        String code = str(me, "code");
        // Counts replies not written by the user that are either addressed to the user or
        // top-level on one of the user's bulletins. A reply whose bulletin is gone gives "" for
        // its author and never matches.
        return ok(new JsonPrimitive(list("replies", r -> !str(r, "nuser").equals(code) && (str(r, "touser").equals(code)
                || str(r, "parentid").isEmpty() && code.equals(str(bulletin(str(r, "bcode")), "nuser")))).size()));
    }

    /** dictid is a dictionary id or a category name. */
    private JsonObject getNews(JsonObject p) {
        String dictid = str(p, "dictid");
        // The first row in table order wins. A match by name skips dicts whose code is Bulletin,
        // while a match by id does not.
        JsonObject dict = find("dicts", o -> str(o, "id").equals(dictid) || !str(o, "code").equals("Bulletin") && str(o, "name").equals(dictid));
        if (dict == null) return err(1, "栏目不存在：" + dictid);
        return ok(page(sortByDate(list("news", o -> str(o, "dictid").equals(str(dict, "id")))), p));
    }

    /** Pinned ones first, then newest first, with the asking user's like and collect flags. */
    private JsonObject getBulletins(JsonObject p) {
        JsonArray out = new JsonArray();
        // dictid is compared as text, which matches bulletins stored with a numeric dictid ("3"
        // against 3).
        for (JsonElement b : page(sortByDate(list("bulletins", o -> str(o, "dictid").equals(str(p, "dictid")))), p))
            out.add(bulletinView(b.getAsJsonObject(), str(p, "usercode")));
        return ok(out);
    }

    /** Top-level replies, oldest first, each with its sub-replies in `reply`; counts a view of the bulletin. */
    private JsonObject getBulletinReply(JsonObject p) {
        JsonObject b = bulletin(str(p, "bcode"));
        if (b == null) return err(1, "帖子不存在");
        // Every fetch counts as a view, whatever page it asks for.
        b.addProperty("nclick", num(b, "nclick") + 1);
        JsonArray out = new JsonArray();
        // Paging applies only to top-level replies; replies come out in table order, which is the
        // order they were appended.
        for (JsonElement r : page(list("replies", o -> str(o, "bcode").equals(str(b, "code")) && str(o, "parentid").isEmpty()), p)) {
            JsonArray children = new JsonArray();
            // Only direct children, whose parentid equals this reply's id, both compared as text.
            list("replies", o -> str(o, "parentid").equals(str(r, "id"))).forEach(c -> children.add(replyView(c)));
            JsonObject view = replyView(r);
            view.add("reply", children);
            out.add(view);
        }
        return ok(out);
    }

    /** type 0 sets, 1 clears; answers the new state and the item's count. */
    private JsonObject likeCollect(String table, JsonObject p) {
        String code = str(p, "code"), nuser = str(p, "nuser");
        // sort defaults to 1 (bulletin). A missing type reads as 0 and sets the mark; any type
        // other than 0 or 1 changes nothing.
        int sort = p.has("sort") ? num(p, "sort") : 1, type = num(p, "type");
        Predicate<JsonObject> ofItem = o -> str(o, "code").equals(code) && num(o, "sort") == sort;
        Predicate<JsonObject> mine = ofItem.and(o -> str(o, "nuser").equals(nuser));
        if (user(nuser) == null) return err(1, "请先登录");
        if (item(sort, code) == null) return err(1, "内容不存在");
        // Added only when absent, so a user holds at most one mark per item.
        if (type == 0 && find(table, mine) == null) rows(table).add(mark(nuser, code, sort));
        // Clearing an absent mark removes nothing.
        if (type == 1) rows(table).remove(find(table, mine));
        // Every call, including a clear, moves the item to the top of the user's history.
        touchHistory(nuser, code, sort);
        // state is read after the change: 1 when the user's mark now exists. count covers all
        // users.
        return ok(obj("code", code, "state", find(table, mine) == null ? 0 : 1, "count", list(table, ofItem).size()));
    }

    private JsonObject appendReply(JsonObject p) {
        String nuser = str(p, "nuser"), parentid = str(p, "parentid"), content = str(p, "content").trim();
        JsonObject b = bulletin(str(p, "bcode"));
        if (user(nuser) == null) return err(1, "请先登录");
        if (b == null) return err(1, "帖子不存在");
        if (content.isEmpty()) return err(1, "评论内容不能为空");
        // A parent must be a reply on the same bulletin.
        if (!parentid.isEmpty() && find("replies", o -> str(o, "id").equals(parentid) && str(o, "bcode").equals(str(b, "code"))) == null)
            return err(1, "回复的评论不存在");
        int id = 0;
        // The reply id is one past the largest existing id, independent of nextId: existing ids 1
        // and 5 give 6.
        for (JsonElement r : rows("replies")) id = Math.max(id, num(r, "id"));
        rows("replies").add(obj("id", ++id, "bcode", str(b, "code"), "nuser", nuser, "content", content,
                "parentid", parentid, "touser", parentid.isEmpty() ? "" : str(p, "touser"), "ndate", now()));
        touchHistory(nuser, str(b, "code"), 1);
        return ok(obj("id", id));
    }

    /** Publishes a bulletin (the app sends an empty code); fid is the id of an uploaded file or empty. */
    private JsonObject modifyBulletin(JsonObject p) {
        // The code always comes from nextId, so every call creates a new bulletin.
        String nuser = str(p, "nuser"), fid = str(p, "fid"), code = String.valueOf(++nextId);
        if (user(nuser) == null) return err(1, "请先登录");
        if (str(p, "content").trim().isEmpty()) return err(1, "内容不能为空");
        // dictid must name a dict whose code is Bulletin.
        if (find("dicts", o -> str(o, "code").equals("Bulletin") && str(o, "id").equals(str(p, "dictid"))) == null) return err(1, "栏目不存在");
        if (!fid.isEmpty() && find("files", o -> str(o, "id").equals(fid)) == null) return err(1, "图片不存在");
        // dictid is stored as a number; num turns non-numeric text into 0.
        rows("bulletins").add(obj("code", code, "dictid", num(p, "dictid"), "nuser", nuser, "title", str(p, "title"),
                "content", str(p, "content"), "fid", fid, "istop", 0, "nclick", 0, "ndate", now()));
        touchHistory(nuser, code, 1);
        return ok(obj("code", code));
    }

    /** The user's collects or history, newest first: sort "0" news / "1" bulletin, the item itself as sb. */
    private JsonObject userItems(String table, JsonObject p) {
        String nuser = str(p, "nuser");
        if (user(nuser) == null) return err(1, "请先登录");
        JsonArray out = new JsonArray();
        // Marks carry no istop, so the order is newest ndate first.
        for (JsonElement m : sortByDate(list(table, o -> str(o, "nuser").equals(nuser)))) {
            JsonObject item = item(num(m, "sort"), str(m, "code"));
            // A mark whose item no longer exists is skipped, and paging applies after this filter.
            if (item == null) continue;
            out.add(obj("code", str(m, "code"), "sort", String.valueOf(num(m, "sort")), "ndate", str(m, "ndate"),
                    "sb", num(m, "sort") == 0 ? item : bulletinView(item, nuser)));
        }
        return ok(page(out, p));
    }

    private JsonObject appendCertificate(JsonObject p) {
        if (user(str(p, "nuser")) == null) return err(1, "请先登录");
        if (str(p, "certificateid").isEmpty()) return err(1, "证书类型不能为空");
        if (str(p, "linkphone").isEmpty()) return err(1, "联系电话不能为空");
        // Stores every field the client sent, plus id and ndate.
        JsonObject c = p.deepCopy();
        c.addProperty("id", ++nextId);
        c.addProperty("ndate", now());
        rows("certificates").add(c);
        return ok(obj("id", nextId));
    }

    /** The latest version; the app compares its versionCode with its own. */
    private JsonObject update(JsonObject p) {
        // A copy, so neither the answer nor absolute changes db. A missing "version" table ends as
        // a 500.
        JsonObject latest = db.getAsJsonObject("version").deepCopy();
        // An empty appKey is accepted; a different non-empty one is rejected.
        if (!str(p, "appKey").isEmpty() && !str(p, "appKey").equals(str(latest, "appKey"))) return err(1, "未知的应用：" + str(p, "appKey"));
        return ok(latest);
    }

    // ---- views and helpers ----

    private JsonObject userView(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("pwd");
        // titleName falls back to the phone while the nickname is empty.
        v.addProperty("titleName", str(user, "nickname").isEmpty() ? str(user, "phone") : str(user, "nickname"));
        return v;
    }

    private JsonObject bulletinView(JsonObject b, String usercode) {
        // author is null when the user is gone; str then gives "" for nickname and photourl.
        JsonObject v = b.deepCopy(), author = user(str(b, "nuser")), file = find("files", o -> str(o, "id").equals(str(b, "fid")));
        String code = str(b, "code");
        // Marks on bulletins always carry sort 1.
        Predicate<JsonObject> ofThis = o -> str(o, "code").equals(code) && num(o, "sort") == 1, mine = o -> str(o, "nuser").equals(usercode);
        JsonArray files = new JsonArray();
        // At most one file, holding a relative url that absolute completes.
        if (file != null) files.add(obj("id", str(file, "id"), "url", FILES + str(file, "id") + "/" + str(file, "name")));
        v.addProperty("nickname", str(author, "nickname"));
        v.addProperty("photourl", str(author, "photourl"));
        v.add("files", files);
        v.addProperty("lcount", list("likes", ofThis).size());
        // rcount includes sub-replies.
        v.addProperty("rcount", list("replies", o -> str(o, "bcode").equals(code)).size());
        v.addProperty("islike", list("likes", ofThis.and(mine)).size() > 0 ? 1 : 0);
        v.addProperty("iscollect", list("collects", ofThis.and(mine)).size() > 0 ? 1 : 0);
        return v;
    }

    private JsonObject replyView(JsonElement r) {
        // For a top-level reply touser is "", so user() gives null and tousername becomes "".
        JsonObject v = r.getAsJsonObject().deepCopy(), from = user(str(r, "nuser")), to = user(str(r, "touser"));
        v.addProperty("nusername", str(from, "nickname"));
        v.addProperty("nuserphoto", str(from, "photourl"));
        v.addProperty("tousername", str(to, "nickname"));
        return v;
    }

    /** The user's latest action on an item moves it to the top of the user's history. */
    private void touchHistory(String nuser, String code, int sort) {
        JsonArray history = rows("history");
        // Removing any earlier mark first and appending a fresh one keeps at most one entry per
        // item, with the newest time.
        history.remove(find("history", o -> str(o, "nuser").equals(nuser) && str(o, "code").equals(code) && num(o, "sort") == sort));
        history.add(mark(nuser, code, sort));
    }

    private static JsonObject mark(String nuser, String code, int sort) {
        return obj("nuser", nuser, "code", code, "sort", sort, "ndate", now());
    }

    private JsonObject item(int sort, String code) {
        // Sort 0 means news and 1 means bulletin; any other value finds nothing.
        return sort == 0 ? find("news", o -> str(o, "code").equals(code)) : sort == 1 ? bulletin(code) : null;
    }

    private JsonObject bulletin(String code) {
        return find("bulletins", o -> str(o, "code").equals(code));
    }

    private JsonObject user(String code) {
        // An empty code never matches a row, even one whose code is empty.
        return code.isEmpty() ? null : find("users", o -> str(o, "code").equals(code));
    }

    private JsonObject find(String table, Predicate<JsonObject> test) {
        JsonArray rows = list(table, test);
        // Returns the first match in table order.
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private JsonArray rows(String table) {
        // Returns the live array inside db, so changes to it are changes to the data.
        return db.getAsJsonArray(table);
    }

    /** The rows of a table that pass the test (the rows themselves, not copies). */
    private JsonArray list(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows(table)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** Pinned (istop) first, then newest first; of rows with the same time, the one added last first. */
    private static JsonArray sortByDate(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        // Adding at index 0 reverses the table. Because List.sort is stable, rows with equal keys
        // then keep the later-added row first after the descending sort.
        rows.forEach(e -> list.add(0, e));
        // Descending on istop, then ndate. A missing istop reads as 0. ndate compares as text,
        // which follows time order because now() zero-pads every field. Example: A(0, 10:00), B(1,
        // 09:00), C(0, 10:00) come out as B, C, A.
        list.sort(Comparator.comparing((JsonElement o) -> num(o, "istop")).thenComparing(o -> str(o, "ndate")).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** sidx is the 0-based index of the first row; count 0 means all the rest. */
    private static JsonArray page(JsonArray rows, JsonObject p) {
        // A negative sidx becomes 0. For example, sidx 10 with count 5 gives rows 10 to 14. Rows
        // are deep-copied, so callers may edit them freely.
        int from = Math.max(num(p, "sidx"), 0), count = num(p, "count");
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && (count <= 0 || i < from + count); i++) out.add(rows.get(i).deepCopy());
        return out;
    }

    /** A field as text; "" when the object or the field is missing. */
    private static String str(JsonElement o, String key) {
        // Numbers come back as their text; an o that is not an object throws.
        JsonElement e = o == null ? null : o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonElement o, String key) {
        // At most nine digits, so parseInt cannot overflow; anything else, such as "", "1.5" or a
        // ten-digit value, gives 0.
        return str(o, key).matches("-?\\d{1,9}") ? Integer.parseInt(str(o, key)) : 0;
    }

    private static String now() {
        // The time uses the JVM's default time zone; the zero-padded fields make text order equal
        // time order.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A JSON object from name, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // A JsonElement value is deep-copied, so the result never shares rows with db. Numbers
            // stay JSON numbers, and anything else, null included, becomes its text. Example:
            // obj("code", 0, "msg", "") gives {"code":0,"msg":""}.
            o.add((String) kv[i], v instanceof JsonElement ? ((JsonElement) v).deepCopy()
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        // The envelope is code 0 with an empty msg. data is deep-copied, so the later absolute
        // rewrite cannot touch the stored rows.
        JsonObject o = err(0, "");
        o.add("data", data.deepCopy());
        return o;
    }

    private static JsonObject err(int code, String msg) {
        // An error answer carries no data field.
        return obj("code", code, "msg", msg);
    }
}

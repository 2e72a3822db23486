// Stand-in for the video-surveillance platform server (a server that commands cameras): answers
// the eight soc/api/v1 calls of net/MonitorApiService.kt on 127.0.0.1, computing each answer from
// the request and the data file (stubs/platform-data.json). Names on the wire are those the app's
// request and response classes declare.
package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlatformServer {
    private static final String PREFIX = "/soc/api/v1/";
    private static final int OK = 200;
    private static final int BAD_TOKEN = 401;
    private static final int NOT_FOUND = 404;
    private static final int FAILED = 500;
    /** SubType of a camera; the app keeps only these. */
    private static final int CAMERA = 513;
    /** FileType asking for alarm recordings only (2819 asks for all); also a recording's RecType when it is an alarm. */
    private static final int ALARM_FILES = 2818;
    /** RecType of an ordinary (non-alarm) recording. */
    private static final int NORMAL_FILE = 2817;
    private static final String FILE_TIME = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final HttpServer server;
    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> ptzCommands = new CopyOnWriteArrayList<>();
    /** A port where nothing listens: offline cameras get their stream there, so the player fails to connect. */
    private final int deadPort;
    /** Start times of the recordings are counted back from this minute. */
    private final long startMinute;
    private volatile int orgVer;
    private volatile int equVer;
    private volatile int subEquVer;

    private PlatformServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject versions = data.getAsJsonObject("versions");
        setVersions(versions.get("OrgVer").getAsInt(), versions.get("EquVer").getAsInt(),
                versions.get("SubEquVer").getAsInt());
        startMinute = System.currentTimeMillis() / 60000 * 60000;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = socket.getLocalPort();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public static PlatformServer start(int port, File dataFile) throws IOException {
        return new PlatformServer(port, dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The ptzctrl bodies received with a valid token, oldest first (numbers as Long or Double). */
    public List<Map<String, Object>> ptzCommands() {
        return new ArrayList<>(ptzCommands);
    }

    /** Changes what GetDbTablesVersion answers from now on. */
    public void setVersions(int org, int equ, int subEqu) {
        orgVer = org;
        equVer = equ;
        subEquVer = subEqu;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/platform-data.json");
        PlatformServer server = start(port, dataFile);
        System.out.println("platform stand-in listening on 127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String call = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject response;
            if (call.equals("GetUserToken")) {
                response = login(request);
                if (response == null) {
                    // The app tells wrong credentials by "Unauthorized", the reason phrase of 401
                    send(exchange, 401, result(BAD_TOKEN, "用户名或密码错误"));
                    return;
                }
            } else if (call.equals("CheckUserToken")) {
                response = tokens.contains(text(request, "token"))
                        ? result(OK, "令牌有效") : result(BAD_TOKEN, "令牌无效");
            } else if (!tokens.contains(text(request, "Token"))) {
                response = result(BAD_TOKEN, "令牌无效，请重新登录");
            } else {
                switch (call) {
                    case "GetDbTablesVersion": response = versions(); break;
                    case "GetDeviceOrganization": response = organizations(); break;
                    case "GetRealtimeStreamAddr": response = realtimeStream(request); break;
                    case "ptzctrl": response = ptz(request); break;
                    case "GetVodFileList": response = fileList(request); break;
                    case "GetVodStreamAddr": response = fileStream(request); break;
                    default:
                        send(exchange, 404, result(NOT_FOUND, "未知接口"));
                        return;
                }
            }
            send(exchange, 200, response);
        } catch (RuntimeException e) {
            send(exchange, 400, result(FAILED, "请求格式错误"));
        } finally {
            exchange.close();
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "user").equals(text(request, "User"))
                    && text(user, "password").equals(text(request, "Password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                JsonObject response = result(OK, "登录成功");
                response.addProperty("Token", token);
                if (user.has("logo")) {
                    response.addProperty("Logo", text(user, "logo"));
                }
                return response;
            }
        }
        return null;
    }

    private JsonObject versions() {
        JsonObject response = new JsonObject();
        response.addProperty("ResultCode", OK);
        response.addProperty("OrgVer", orgVer);
        response.addProperty("EquVer", equVer);
        response.addProperty("SubEquVer", subEquVer);
        return response;
    }

    private JsonObject organizations() {
        JsonArray orgs = data.getAsJsonArray("organizations");
        JsonArray list = new JsonArray();
        for (JsonElement element : orgs) {
            JsonObject org = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("ICMSOrganizeListID", org.get("OrgID").getAsInt());
            item.add("ICMSSign", org.get("ICMSSign"));
            item.add("ICMSSuperiorID", org.get("ParentOrgID"));
            for (JsonElement other : orgs) {
                if (other.getAsJsonObject().get("OrgID").equals(org.get("ParentOrgID"))) {
                    item.add("ICMSSuperiorSign", other.getAsJsonObject().get("ICMSSign"));
                }
            }
            for (String key : new String[]{"OLevel", "OName", "OrgID", "ParentOrgID"}) {
                item.add(key, org.get(key));
            }
            JsonArray devices = new JsonArray();
            for (JsonElement device : org.getAsJsonArray("devices")) {
                JsonObject copy = device.getAsJsonObject().deepCopy();
                copy.remove("mediaServer");
                copy.remove("recordings");
                devices.add(copy);
            }
            item.addProperty("SubEquipmentInfoSize", devices.size());
            item.add("SubEquipmentInfo", devices);
            list.add(item);
        }
        JsonObject response = result(OK, "查询成功");
        response.addProperty("OrganizeInfoAckSize", list.size());
        response.add("OrganizeInfoAck", list);
        return response;
    }

    private JsonObject realtimeStream(JsonObject request) {
        JsonObject camera = camera(text(request, "SrcICMSSign"));
        if (camera == null) {
            return result(NOT_FOUND, "设备不存在");
        }
        if (!hasMediaServer(camera)) {
            return result(FAILED, "无在线媒体服务器");
        }
        // BitStream 1 is the high-definition (main) stream, 0 the standard one (sub)
        String stream = number(request, "BitStream") == 1 ? "main" : "sub";
        boolean online = camera.get("OnOff").getAsInt() == 1;
        JsonObject response = result(OK, "成功");
        response.addProperty("URL", "rtsp://127.0.0.1:" + (online ? port() : deadPort)
                + "/live/" + text(camera, "ICMSSign") + "/" + stream);
        return response;
    }

    private JsonObject ptz(JsonObject request) {
        ptzCommands.add(gson.fromJson(request, new TypeToken<Map<String, Object>>() {}.getType()));
        JsonObject camera = camera(text(request, "ICMSSign"));
        if (camera == null) {
            return result(NOT_FOUND, "设备不存在");
        }
        if (camera.get("PTZ").getAsInt() != 1) {
            return result(FAILED, "该设备不支持云台控制");
        }
        return result(OK, "成功");
    }

    private JsonObject fileList(JsonObject request) {
        String sign = text(request, "ICMSSign");
        JsonObject camera = camera(sign);
        JsonObject response = new JsonObject();
        response.addProperty("PageNum", 1);
        response.addProperty("QueryICMSSign", sign);
        if (camera == null) {
            return fill(response, NOT_FOUND, "设备不存在");
        }
        long from;
        long to;
        try {
            from = parseTime(text(request, "StartTime"));
            to = parseTime(text(request, "EndTime"));
        } catch (ParseException e) {
            return fill(response, FAILED, "时间格式错误");
        }
        int area = number(request, "FileArea");
        boolean alarmOnly = number(request, "FileType") == ALARM_FILES;
        JsonArray files = new JsonArray();
        for (JsonObject recording : recordings(camera)) {
            long start = start(recording);
            long end = start + recording.get("lengthMinutes").getAsLong() * 60000;
            if (start <= to && end >= from
                    && (area == 0 || recording.get("area").getAsInt() == area)
                    && (!alarmOnly || recording.get("alarm").getAsBoolean())) {
                JsonObject file = new JsonObject();
                file.add("ICMSSign", camera.get("ICMSSign"));
                file.add("ICMSSubEquipmentID", camera.get("ICMSSubEquipmentID"));
                file.add("VodFileIndex", recording.get("index"));
                file.addProperty("VodFilePath", "/record/" + sign + "/" + recording.get("index").getAsInt() + ".mp4");
                file.addProperty("RecType", recording.get("alarm").getAsBoolean() ? ALARM_FILES : NORMAL_FILE);
                file.addProperty("StartTime", new SimpleDateFormat(FILE_TIME).format(new Date(start)));
                file.addProperty("EndTime", new SimpleDateFormat(FILE_TIME).format(new Date(end)));
                files.add(file);
            }
        }
        fill(response, OK, files.isEmpty() ? "没有符合条件的录像" : "查询成功");
        response.add("VodFileInfoList", files);
        return response;
    }

    private JsonObject fileStream(JsonObject request) {
        JsonObject camera = camera(text(request, "SrcICMSSign"));
        if (camera != null) {
            for (JsonObject recording : recordings(camera)) {
                if (recording.get("index").getAsInt() == number(request, "vodFileIndex")) {
                    if (!hasMediaServer(camera)) {
                        return result(FAILED, "无在线媒体服务器");
                    }
                    JsonObject response = result(OK, "成功");
                    response.addProperty("URL", "rtsp://127.0.0.1:" + port() + "/vod/"
                            + text(camera, "ICMSSign") + "/" + recording.get("index").getAsInt());
                    return response;
                }
            }
        }
        return result(NOT_FOUND, "录像文件不存在");
    }

    /** The camera (SubType 513) with that ICMSSign, or null. */
    private JsonObject camera(String sign) {
        for (JsonElement org : data.getAsJsonArray("organizations")) {
            for (JsonElement element : org.getAsJsonObject().getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                if (text(device, "ICMSSign").equals(sign) && device.get("SubType").getAsInt() == CAMERA) {
                    return device;
                }
            }
        }
        return null;
    }

    private static boolean hasMediaServer(JsonObject camera) {
        return !camera.has("mediaServer") || camera.get("mediaServer").getAsBoolean();
    }

    private static List<JsonObject> recordings(JsonObject camera) {
        List<JsonObject> list = new ArrayList<>();
        if (camera.has("recordings")) {
            camera.getAsJsonArray("recordings").forEach(it -> list.add(it.getAsJsonObject()));
        }
        // Oldest first
        list.sort((a, b) -> Long.compare(b.get("minutesAgo").getAsLong(), a.get("minutesAgo").getAsLong()));
        return list;
    }

    /**
     * A recording's start: the data file gives it as minutes before the server's start, so the
     * app's default query (the last day) finds recordings whenever the server runs.
     */
    private long start(JsonObject recording) {
        return startMinute - recording.get("minutesAgo").getAsLong() * 60000;
    }

    /** Reads "yyyy-MM-dd HH:mm", the pickers' "yyyy-M-d H:m" and any trailing seconds. */
    private static long parseTime(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-M-d H:m").parse(time.trim()).getTime();
    }

    private static JsonObject result(int code, String desc) {
        return fill(new JsonObject(), code, desc);
    }

    private static JsonObject fill(JsonObject response, int code, String desc) {
        response.addProperty("ResultCode", code);
        response.addProperty("ResultDesc", desc);
        return response;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private void send(HttpExchange exchange, int status, JsonObject response) throws IOException {
        byte[] bytes = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

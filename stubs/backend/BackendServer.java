/*
 * Stand-in for the door-access backend and its AWS IoT message broker, which can't be had here.
 * A small HTTP server for this machine with its state in memory: workspace lookup (it returns its
 * own address as the API host), accounts with passwords, tokens and profiles, QR-code sign-in
 * sessions, doors with lock states, site emergency status, relay unlock, remote-view and
 * remote-unlock lists, NFC cards and their assignment, workers and visitors, push-token and IoT
 * registration, feedback, the app's firmware record and the device-type yaml. It runs a Moquette
 * MQTT broker that the IoT registration hands out, and a doorbell press publishes a remote call
 * there to every registered app of the workspace.
 *
 * Start: mvn -q exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args="PORT"]
 * Demo sign-in: workspace "demo", email "admin@demo.example", password "demo-password"; "mfa@demo.example" /
 * "mfa-password" also needs the portal's second factor, code "123456". An emergency change asks the admin for
 * step-up MFA, code "123456" on the portal's MFA page.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BackendServer {
  public static final String ACTION_REMOTE_CALL = "uum://internal/access/remote_call";
  public static final String ACTION_REMOTE_CALL_HANDLED = "uum://internal/access/task_remote_call_handled";
  private static final long TOKEN_LIFETIME_SECONDS = 7 * 24 * 3600;
  private static final long RELOCK_SECONDS = 5;

  private final Gson gson = new Gson();
  private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
  private HttpServer http;
  private io.moquette.broker.Server broker;
  private int brokerPort;
  private MqttClient publisher;

  // State, all in memory.
  final Map<String, Map<String, Object>> workspaces = new ConcurrentHashMap<>(); // domain -> workspace
  final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();      // email -> user
  final Map<String, String> passwords = new ConcurrentHashMap<>();               // email -> password
  final Map<String, String> mfaUsers = new ConcurrentHashMap<>();                // email -> second-factor code
  final Map<String, String> stepUpCodes = new ConcurrentHashMap<>();             // email -> step-up MFA code
  final Map<String, String> tokens = new ConcurrentHashMap<>();                  // token -> email
  final Map<String, Map<String, Object>> qrSessions = new ConcurrentHashMap<>(); // code -> session
  final Map<String, Map<String, Object>> doors = new LinkedHashMap<>();          // door id -> door
  final Map<String, Map<String, Object>> emergencies = new ConcurrentHashMap<>(); // site id -> status
  final Map<String, Map<String, Object>> nfcCards = new LinkedHashMap<>();       // card id -> card
  final Map<String, String> nfcTokens = new ConcurrentHashMap<>();               // nfc token -> session
  final List<Map<String, Object>> workers = new ArrayList<>();
  final List<Map<String, Object>> visitors = new ArrayList<>();
  final Map<String, Map<String, Object>> iotDevices = new ConcurrentHashMap<>(); // client id -> registration
  final Map<String, Map<String, Object>> pushTokens = new ConcurrentHashMap<>(); // email -> push options
  final Map<String, Map<String, Object>> remoteCalls = new ConcurrentHashMap<>(); // request id -> call
  final List<Map<String, Object>> feedback = new ArrayList<>();
  final List<Map<String, Object>> firmware = new ArrayList<>();
  final List<String> deviceTypes = new ArrayList<>();

  public BackendServer() {
    seed();
  }

  /** Starts the HTTP server on [port] (0 picks a free one) and the MQTT broker beside it. */
  public BackendServer start(int port) throws IOException {
    brokerPort = freePort();
    Properties props = new Properties();
    props.setProperty("host", "127.0.0.1");
    props.setProperty("port", String.valueOf(brokerPort));
    props.setProperty("websocket_port", "disabled");
    // The broker takes anonymous clients over plain TCP and checks no certificate. AWS IoT Core,
    // which it stands in for, accepts MQTT only from authenticated clients over TLS.
    props.setProperty("allow_anonymous", "true");
    props.setProperty("persistence_enabled", "false");
    props.setProperty("netty.epoll", "false");
    broker = new io.moquette.broker.Server();
    broker.startServer(new io.moquette.broker.config.MemoryConfig(props));
    try {
      publisher = new MqttClient("tcp://127.0.0.1:" + brokerPort, "backend-" + UUID.randomUUID(), new MemoryPersistence());
      publisher.connect();
    } catch (Exception e) {
      throw new IOException(e);
    }
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
    return this;
  }

  public void stop() {
    if (http != null) http.stop(0);
    try {
      if (publisher != null && publisher.isConnected()) publisher.disconnect();
    } catch (Exception ignored) {
    }
    if (broker != null) broker.stopServer();
    timers.shutdownNow();
  }

  /** The feedback the apps sent, oldest first: each with the sender's e-mail and the body. */
  public List<Map<String, Object>> feedbackReceived() {
    synchronized (feedback) {
      return new ArrayList<>(feedback);
    }
  }

  /** The address clients use, such as http://127.0.0.1:8080. */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public int brokerPort() {
    return brokerPort;
  }

  public static void main(String[] args) throws IOException {
    BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("backend at " + server.url() + ", MQTT broker at tcp://127.0.0.1:" + server.brokerPort());
  }

  // ---------------------------------------------------------------- seed data

  private void seed() {
    Map<String, Object> company = map("id", "company-demo", "name", "Demo Company", "domain", "demo");
    workspaces.put("demo", company);
    addUser("admin@demo.example", "demo-password", "user-admin", "Ada", "Admin");
    // The admin may switch a site's emergency mode (evacuation and lockdown).
    users.get("admin@demo.example").put("privileges", List.of(map("privilege_const_key", "access.doors.evacuation"),
        map("privilege_const_key", "access.doors.lockdown")));
    stepUpCodes.put("admin@demo.example", "123456");
    addUser("guard@demo.example", "guard-password", "user-guard", "Gus", "Guard");
    addUser("mfa@demo.example", "mfa-password", "user-mfa", "Mia", "Factor");
    mfaUsers.put("mfa@demo.example", "123456");
    addDoor("door-front", "Front Door", "building-hq", "Headquarters", "UAH");
    addDoor("door-garage", "Garage Gate", "building-hq", "Headquarters", "UGT");
    addDoor("door-lab", "Lab Door", "building-lab", "Lab", "UAH-DOOR");
    emergencies.put("building-hq", map("site_id", "building-hq", "site_emergency", false, "site_evacuation", false));
    emergencies.put("building-lab", map("site_id", "building-lab", "site_emergency", false, "site_evacuation", false));
    workers.add(map("worker_id", "worker-1", "worker_first_name", "Wanda", "worker_last_name", "Worker", "worker_name", "Wanda Worker",
        "worker_display_name", "Wanda Worker", "worker_email", "wanda@demo.example", "status", "ACTIVE", "is_assign", false));
    workers.add(map("worker_id", "worker-2", "worker_first_name", "Walt", "worker_last_name", "Wright", "worker_name", "Walt Wright",
        "worker_display_name", "Walt Wright", "worker_email", "walt@demo.example", "status", "ACTIVE", "is_assign", false));
    visitors.add(map("unique_id", "visitor-1", "first_name", "Vera", "last_name", "Visitor", "inviter_id", "user-admin",
        "inviter_name", "Ada Admin", "visit_reason", "Meeting", "start_time", 0, "end_time", 0, "status", 1,
        "avatar", "", "remarks", "", "mobile_phone", "", "email", "vera@visitor.example", "visitor_company", "", "schedule_id", ""));
    firmware.add(map("platform", "android", "product", "uid-identity-talk-app", "channel", "release", "version", "v0.90.3",
        "version_build", 1753, "md5", "", "created", System.currentTimeMillis()));
    deviceTypes.add("UAH");
    deviceTypes.add("UAH-DOOR");
    deviceTypes.add("UGT");
    deviceTypes.add("UA-G2-PRO");
  }

  private void addUser(String email, String password, String id, String first, String last) {
    Map<String, Object> company = workspaces.get("demo");
    users.put(email, map("id", id, "email", email, "username", email, "first_name", first, "last_name", last,
        "name", first + " " + last, "display_name", first + " " + last, "alias", "", "area_code", "", "avatar", "",
        "job_title", "", "location_id", "building-hq", "location_name", "Headquarters", "phone", "", "session", "",
        "what_I_do", "", "need_change_password", false, "newly_created", false,
        "authentication_provider", map("name", "password", "type", "password"),
        "companies", List.of(map("id", company.get("id"), "name", company.get("name"), "domain", company.get("domain"),
            "area_code", "", "bt_key", "", "bt_token", "", "comm_type", "", "company_creator", "", "company_main_admin", "",
            "join_time", 0, "logo_url", "", "type", 0, "worker_id", id, "worker_job_number", "", "roles", List.of())),
        "privileges", List.of(), "privilege_categories", List.of()));
    passwords.put(email, password);
  }

  private void addDoor(String id, String name, String buildingId, String buildingName, String hubType) {
    Map<String, Object> hub = map("unique_id", "hub-" + id, "device_type", hubType, "name", name + " Hub", "is_online", true,
        "location_id", id, "site_id", buildingId, "dps_type", "none", "lock_state", "off", "capabilities", List.of(), "alarms", List.of());
    Map<String, Object> reader = map("unique_id", "reader-" + id, "device_type", "UA-G2-PRO", "name", name + " Reader",
        "is_online", true, "location_id", id, "site_id", buildingId, "capabilities", List.of("remote_view"), "alarms", List.of());
    List<Object> devices = new ArrayList<>(List.of(hub, reader));
    doors.put(id, map("unique_id", id, "name", name, "full_name", buildingName + " / " + name, "building_id", buildingId,
        "building_name", buildingName, "company_id", "company-demo", "country_code", "US", "location_type", "door",
        "status", 1, "devices", devices, "door_capabilities", List.of(), "paired_resources", List.of(), "thumbnails", List.of(),
        "remote_unlock", true, "remote_view", true));
  }

  // ---------------------------------------------------------------- HTTP

  private void handle(HttpExchange ex) throws IOException {
    try {
      String method = ex.getRequestMethod();
      String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
      Map<String, String> query = query(ex.getRequestURI());
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      Object out = route(ex, method, path, query, body);
      if (out instanceof Raw) {
        Raw raw = (Raw) out;
        send(ex, raw.status, raw.type, raw.body, raw.etag);
      } else {
        send(ex, 200, "application/json", gson.toJson(map("code", "SUCCESS", "msg", "success", "data", out)), null);
      }
    } catch (ApiError e) {
      send(ex, e.status, "application/json", gson.toJson(map("code", e.code, "msg", e.getMessage(), "data", null)), null);
    } catch (Exception e) {
      send(ex, 500, "application/json", gson.toJson(map("code", "E_S_INTERNAL", "msg", String.valueOf(e), "data", null)), null);
    }
  }

  private Object route(HttpExchange ex, String method, String path, Map<String, String> q, String body) throws Exception {
    // Public calls.
    switch (path) {
      case "/core-workspace/api/v1/public/workspace/identity-providers/fetch":
        return cellInfo(json(body).get("domain").getAsString());
      case "/core-workspace/api/v1/public/auth/login":
        return login(json(body));
      case "/core-workspace/api/v1/public/auth/qrcode":
        return createQrCode(q.get("second_domain"));
      case "/core-workspace/api/v1/public/auth/qrcode/check":
        return checkQrCode(json(body));
      case "/api/firmware":
        return new Raw(200, "application/json", gson.toJson(firmwareList(ex.getRequestURI())), null);
      case "/configs/unifi-devices/ua_devices.yaml":
        return deviceYaml(ex.getRequestHeaders().getFirst("If-None-Match"));
      case "/core-workspace/api/v1/public/auth/mfa/verify":
        return verifyMfa(json(body));
      case "/login":
        return new Raw(200, "text/html", portalPage(q.get("token")), null);
      case "/":
        return new Raw(200, "text/html", stepUpPage(), null);
      case "/test/doorbell":
        return ring(json(body).get("door_id").getAsString());
      default:
        break;
    }
    // The apk that a firmware record links to.
    if (path.startsWith("/files/")) return new Raw(200, "application/vnd.android.package-archive", "apk " + path, null);
    String email = authorize(ex);
    Map<String, Object> user = users.get(email);
    String site = ex.getRequestHeaders().getFirst("x-site-id");
    if (path.equals("/core-workspace/api/v1/user/self")) return user;
    if (path.equals("/core-workspace/api/v1/user/qrcode/confirm")) return confirmQrCode(email, json(body));
    if (path.equals("/core-workspace/api/v1/user/resource_domains")) return resourceDomains();
    if (path.equals("/core-workspace/api/v1/user/esm/collect")) return null;
    if (path.equals("/eot/api/account/avatar/cf_cookie") || path.equals("/door-access/api/v1/admin/thumbnail/cf_cookie")) {
      return cloudFrontCookie(email);
    }
    if (path.equals("/eot/api/feedback")) {
      synchronized (feedback) {
        feedback.add(map("user", email, "content", json(body)));
      }
      return null;
    }
    if (path.equals("/notification/api/v1/iot/register")) return registerIot(email, json(body));
    if (path.equals("/notification/api/v1/push/register")) {
      pushTokens.put(email, gson.fromJson(body, Map.class));
      return null;
    }
    if (path.equals("/door-access/api/v1/location/door/list")) return doorList(site);
    if (path.equals("/door-access/api/v1/location/building/list")) return buildingList();
    if (path.equals("/door-access/api/v1/admin/location/remote_unlock/door/list")) return doorIds("remote_unlock");
    if (path.equals("/door-access/api/v1/admin/location/remote_view/door/list")) return doorIds("remote_view");
    if (path.equals("/door-access/api/v1/admin/base/advance_setting/sites_evacuation_status")) {
      return new ArrayList<>(emergencies.values());
    }
    if (path.startsWith("/door-access/api/v1/admin/base/advance_setting/doors_")) {
      return emergency(email, path.substring(path.lastIndexOf('_') + 1), json(body), ex.getRequestHeaders().getFirst("x-state-token"));
    }
    if (path.equals("/door-access/api/v1/admin/base/advance_setting")) return map("allow_third_party_nfc_cards", true);
    if (path.equals("/door-access/api/v1/location/door/relay_unlock")) return relayUnlock(json(body));
    if (path.equals("/door-access/api/v1/resource/twillo_tokens")) {
      return map("type", "twilio", "token", "video-" + UUID.randomUUID(), "agora_app_id", null);
    }
    if (path.equals("/door-access/api/v1/location/door/remote_view")) {
      Map<String, Object> door = doors.get(json(body).get("location_id").getAsString());
      if (door == null || !Boolean.TRUE.equals(door.get("remote_view"))) throw new ApiError(200, "E_C_VIEW_NOT_ALLOWED", "remote view is off");
      return map("returned_code", 0, "video_token", map("type", "twilio", "token", "video-" + UUID.randomUUID()));
    }
    if (path.equals("/door-access/api/v1/user/doorbell/completed")) {
      return handled(json(body).get("remote_call_id").getAsString(), email, "completed");
    }
    if (path.equals("/door-access/api/v1/location/door/call_admin_result")) return callAdminResult(email, json(body));
    if (path.equals("/door-access/api/v1/nfc/info/nfc_list")) return nfcList(q, site);
    if (path.equals("/door-access/api/v1/admin/nfc/generate_nfc_token")) return nfcToken();
    if (path.startsWith("/door-access/api/v1/admin/nfc/check_status/")) return nfcCard(path.substring(path.lastIndexOf('/') + 1));
    if (path.equals("/door-access/api/v1/admin/nfc/manager/") || path.equals("/door-access/api/v1/admin/nfc/manager")) {
      return manageNfc(json(body));
    }
    if (path.startsWith("/door-access/api/v1/admin/nfc/") && method.equals("PUT")) {
      Map<String, Object> card = nfcCard(path.substring(path.lastIndexOf('/') + 1));
      card.put("note", json(body).get("note").getAsString());
      return null;
    }
    if (path.equals("/door-access/api/v1/nfc/manager/workers")) return assignNfc(json(body));
    if (path.equals("/eot/api/user/company_worker/simple_list")) return page(workers, q, "worker_name");
    if (path.equals("/door-access/api/v1/visitor/record")) return visitorPage(q);
    throw new ApiError(404, "E_C_NOT_FOUND", "no such call: " + method + " " + path);
  }

  private String authorize(HttpExchange ex) throws ApiError {
    String header = ex.getRequestHeaders().getFirst("authorization");
    String token = header == null ? null : header.replaceFirst("(?i)^Bearer ", "").trim();
    String email = token == null ? null : tokens.get(token);
    if (email == null) throw new ApiError(401, "E_U_UNAUTHORIZED", "sign in first");
    return email;
  }

  // ---------------------------------------------------------------- sign-in

  private Object cellInfo(String domain) throws ApiError {
    if (!workspaces.containsKey(domain)) throw new ApiError(200, "E_U_WORKSPACE_NOT_FOUND", "no workspace " + domain);
    String self = url();
    return map("endpoints", map("api", self, "cloud", self, "env", "local", "login", self, "portal", self,
        "token_key", "TOKEN", "refresh_token_key", "REFRESH_TOKEN", "domain_type", "workspace", "domainType", "workspace"));
  }

  private Object login(JsonObject p) throws ApiError {
    String email = p.has("username") && !p.get("username").isJsonNull() ? p.get("username").getAsString() : "";
    String password = p.has("password") && !p.get("password").isJsonNull() ? p.get("password").getAsString() : "";
    // A QR sign-in sends the token that the confirming app got for this e-mail as the password.
    boolean qrSignIn = email.equals(tokens.get("qr:" + password));
    if (qrSignIn) {
      tokens.remove("qr:" + password);
    } else if (!password.equals(passwords.get(email))) {
      throw new ApiError(200, "E_U_LOGIN_FAILED", "wrong email or password");
    }
    if (!qrSignIn && mfaUsers.containsKey(email)) {
      // A second factor is due: the portal page finishes the sign-in with the state token.
      String stateToken = UUID.randomUUID().toString();
      tokens.put("mfa:" + stateToken, email);
      return map("token", "", "refresh_token", "", "status", "MFA_REQUIRED", "state_token", stateToken);
    }
    return session(email);
  }

  /**
   * The portal's second-factor check: the state token and the user's code give a session; for a step-up
   * state token, they mark that token verified for its user.
   */
  private Object verifyMfa(JsonObject p) throws ApiError {
    String stateToken = p.get("state_token").getAsString();
    String stepUser = tokens.get("step:" + stateToken);
    if (stepUser != null) {
      if (!p.get("code").getAsString().equals(stepUpCodes.get(stepUser))) {
        throw new ApiError(200, "E_U_MFA_FAILED", "wrong verification code");
      }
      tokens.remove("step:" + stateToken);
      tokens.put("verified:" + stateToken, stepUser);
      return map("state_token", stateToken);
    }
    String email = tokens.get("mfa:" + p.get("state_token").getAsString());
    if (email == null || !mfaUsers.get(email).equals(p.get("code").getAsString())) {
      throw new ApiError(200, "E_U_MFA_FAILED", "wrong verification code");
    }
    tokens.remove("mfa:" + p.get("state_token").getAsString());
    Map<String, Object> session = session(email);
    return map("accessToken", session.get("token"), "refreshToken", session.get("refresh_token"),
        "tokenExpired", String.valueOf(session.get("token_expires")));
  }

  /** The portal's sign-in page: asks for the code, then hands the session to the app's JS bridge. */
  private static String portalPage(String stateToken) {
    return "<html><body><input id=code><button onclick=\"verify()\">Verify</button><script>"
        + "function verify(){fetch('/core-workspace/api/v1/public/auth/mfa/verify',{method:'POST',body:JSON.stringify("
        + "{state_token:'" + stateToken + "',code:document.getElementById('code').value})}).then(r=>r.json()).then(r=>{"
        + "if(r.code==='SUCCESS'){WvBridge.send('loginSuccessByWeb',JSON.stringify(r.data),null)}"
        + "else{WvBridge.send('loginFailByWeb',JSON.stringify({message:r.msg}),null)}})}</script></body></html>";
  }

  /** The portal's step-up MFA page: takes the state token from the app, checks the user's code with it, hands it back. */
  private static String stepUpPage() {
    return "<html><body><input id=code><button onclick=\"verify()\">Verify</button><script>var policy;"
        + "window.WvBridgeCallback=function(id,p){policy=p};WvBridge.send('getMfaPolicy','{}','policy');"
        + "function verify(){fetch('/core-workspace/api/v1/public/auth/mfa/verify',{method:'POST',body:JSON.stringify("
        + "{state_token:policy.state_token,code:document.getElementById('code').value})}).then(r=>r.json()).then(r=>{"
        + "if(r.code==='SUCCESS'){WvBridge.send('mfaVerifyResult',JSON.stringify({stateToken:policy.state_token}),null)}"
        + "else{alert(r.msg)}})}</script></body></html>";
  }

  private Map<String, Object> session(String email) {
    String token = UUID.randomUUID().toString();
    tokens.put(token, email);
    return map("token", token, "refresh_token", UUID.randomUUID().toString(),
        "token_expires", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS,
        "status", "SUCCESS", "profile", users.get(email));
  }

  private Object createQrCode(String domain) throws ApiError {
    if (domain == null || !workspaces.containsKey(domain)) throw new ApiError(200, "E_U_WORKSPACE_NOT_FOUND", "no workspace");
    String code = UUID.randomUUID().toString().replace("-", "");
    long expireAt = System.currentTimeMillis() / 1000 + 120;
    qrSessions.put(code, map("code", code, "status", "E_U_UD_QRCODE_WAITING", "expire_at", expireAt));
    return map("code", code, "expire_at", expireAt);
  }

  private Object checkQrCode(JsonObject p) throws ApiError {
    Map<String, Object> s = qrSessions.get(p.get("code").getAsString());
    if (s == null) throw new ApiError(200, "E_U_QRCODE_INVALID", "unknown QR code");
    if ((long) s.get("expire_at") < System.currentTimeMillis() / 1000 && !"E_U_UD_QRCODE_CONFIRMED".equals(s.get("status"))) {
      s.put("status", "E_U_UD_QRCODE_INVALID");
    }
    Map<String, Object> out = new LinkedHashMap<>(s);
    out.put("qrcode", s.get("code"));
    out.put("identifier", p.has("identifier") && !p.get("identifier").isJsonNull() ? p.get("identifier").getAsString() : null);
    return out;
  }

  /** A signed-in app that scanned the code confirms it; the code's app then signs in as that user. */
  private Object confirmQrCode(String email, JsonObject p) throws ApiError {
    Map<String, Object> s = qrSessions.get(p.get("code").getAsString());
    if (s == null) throw new ApiError(200, "E_U_QRCODE_INVALID", "unknown QR code");
    Map<String, Object> user = users.get(email);
    String qrToken = UUID.randomUUID().toString();
    tokens.put("qr:" + qrToken, email);
    s.put("status", "E_U_UD_QRCODE_CONFIRMED");
    s.put("qrtoken", qrToken);
    s.put("user", map("user_id", user.get("id"), "first_name", user.get("first_name"), "last_name", user.get("last_name"),
        "email", email, "avatar", "", "status", "ACTIVE"));
    return null;
  }

  private Object resourceDomains() {
    return map("web_icons", url() + "/icons", "web_file", url());
  }

  private Object cloudFrontCookie(String email) {
    return map("cloudfront_key_pair_id", "key-" + email.hashCode(), "cloudfront_policy", "policy-" + UUID.randomUUID(),
        "cloudfront_signature", UUID.randomUUID().toString(), "domain", "127.0.0.1",
        "expired_at", System.currentTimeMillis() / 1000 + 3600);
  }

  // ---------------------------------------------------------------- doors

  private synchronized Object doorList(String site) {
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> door : doors.values()) {
      if (site == null || site.equals(door.get("building_id"))) out.add(door);
    }
    return out;
  }

  /** The sites (buildings) of the doors, for the site chooser (area D1). */
  private synchronized Object buildingList() {
    Map<Object, Object> out = new LinkedHashMap<>();
    for (Map<String, Object> door : doors.values()) {
      out.putIfAbsent(door.get("building_id"), map("buildingId", door.get("building_id"), "buildingName", door.get("building_name"),
          "timeZone", "UTC", "countryCode", door.get("country_code"), "locationType", "building"));
    }
    return new ArrayList<>(out.values());
  }

  private synchronized Object doorIds(String flag) {
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> door : doors.values()) {
      if (Boolean.TRUE.equals(door.get(flag))) out.add(door.get("unique_id"));
    }
    return out;
  }

  /**
   * A change of a site's emergency mode asks for step-up MFA; only a state token whose code the MFA page verified
   * for this user lets it through, any other is refused.
   */
  private Object emergency(String email, String kind, JsonObject p, String stateToken) throws ApiError {
    String site = p.has("building_id") && !p.get("building_id").isJsonNull() ? p.get("building_id").getAsString() : null;
    Map<String, Object> status = emergencies.get(site);
    if (status == null) throw new ApiError(200, "E_C_SITE_NOT_FOUND", "no site " + site);
    if (stateToken == null) {
      String token = UUID.randomUUID().toString();
      tokens.put("step:" + token, email);
      return map("status", "MFA_REQUIRED", "policy", map("methods", List.of("totp")), "state_token", token,
          "state_token_expired_at", System.currentTimeMillis() / 1000 + 300);
    }
    if (!email.equals(tokens.remove("verified:" + stateToken))) {
      throw new ApiError(403, "E_U_MFA_REQUIRED", "the step-up MFA was not verified");
    }
    status.put("site_evacuation", kind.equals("evacuation"));
    status.put("site_emergency", kind.equals("lockdown"));
    return map("status", "SUCCESS", "policy", null, "state_token", null, "state_token_expired_at", 0);
  }

  @SuppressWarnings("unchecked")
  private synchronized Object relayUnlock(JsonObject p) throws ApiError {
    Map<String, Object> door = doors.get(p.get("location_id").getAsString());
    if (door == null) throw new ApiError(200, "E_C_DOOR_NOT_FOUND", "no such door");
    if (!Boolean.TRUE.equals(door.get("remote_unlock"))) throw new ApiError(200, "E_C_UNLOCK_NOT_ALLOWED", "remote unlock is off");
    Map<String, Object> hub = ((List<Map<String, Object>>) door.get("devices")).get(0);
    hub.put("lock_state", "on");
    timers.schedule(() -> {
      synchronized (BackendServer.this) {
        hub.put("lock_state", "off");
      }
    }, RELOCK_SECONDS, TimeUnit.SECONDS);
    return "unlocked";
  }

  private Object callAdminResult(String email, JsonObject p) throws Exception {
    String response = p.get("response").getAsString();
    if (response.equals("accept")) relayUnlock(p);
    for (Map<String, Object> call : remoteCalls.values()) {
      if (call.get("location_id").equals(p.get("location_id").getAsString())) {
        handled((String) call.get("request_id"), email, response);
      }
    }
    return null;
  }

  // ---------------------------------------------------------------- NFC, workers, visitors

  private synchronized Object nfcList(Map<String, String> q, String site) {
    List<Map<String, Object>> cards = new ArrayList<>();
    for (Map<String, Object> card : nfcCards.values()) {
      if (site == null || site.equals(card.get("site_id"))) cards.add(card);
    }
    return pageResult(cards, q);
  }

  private Object nfcToken() {
    String session = UUID.randomUUID().toString();
    String token = UUID.randomUUID().toString().replace("-", "");
    nfcTokens.put(token, session);
    return map("session_id", session, "nfc_token", token, "nfc_app_key", Integer.toHexString(token.hashCode()));
  }

  private synchronized Map<String, Object> nfcCard(String id) throws ApiError {
    Map<String, Object> card = nfcCards.get(id);
    if (card == null) {
      for (Map<String, Object> c : nfcCards.values()) if (id.equals(c.get("nfc_id"))) card = c;
    }
    if (card == null) throw new ApiError(200, "E_C_NFC_NOT_FOUND", "no card " + id);
    return card;
  }

  private synchronized Object manageNfc(JsonObject p) throws ApiError {
    String token = p.get("token").getAsString();
    // A UA card carries the token issued by generate_nfc_token; a third-party card is sent by its UID (as the token).
    boolean uaCard = p.has("ua_card_id") && !p.get("ua_card_id").isJsonNull();
    if (uaCard && nfcTokens.remove(token) == null) throw new ApiError(200, "E_C_NFC_TOKEN_INVALID", "the card token is not valid");
    String id = "nfc-" + (nfcCards.size() + 1);
    String nfcId = uaCard ? p.get("ua_card_id").getAsString() : token;
    for (Map<String, Object> c : nfcCards.values()) {
      if (nfcId.equals(c.get("nfc_id"))) throw new ApiError(200, "E_C_NFC_ALREADY_REGISTERED", "the card is already registered");
    }
    String note = p.has("note") && !p.get("note").isJsonNull() ? p.get("note").getAsString() : "";
    String site = p.has("site_id") && !p.get("site_id").isJsonNull() ? p.get("site_id").getAsString() : null;
    String sysId = p.has("sys_id") && !p.get("sys_id").isJsonNull() ? p.get("sys_id").getAsString() : null;
    // The app's card types: 0 third-party, 1 UA card, 2 a UA card of system id "ec3a".
    int type = !uaCard ? 0 : "ec3a".equals(sysId) ? 2 : 1;
    nfcCards.put(id, map("id", id, "nfc_id", nfcId, "site_id", site, "note", note, "disable", false, "type", type, "state", 1));
    return map("unique_id", id, "note", note);
  }

  private synchronized Object assignNfc(JsonObject p) throws ApiError {
    for (JsonElement e : p.getAsJsonArray("nfcs")) {
      JsonObject item = e.getAsJsonObject();
      Map<String, Object> card = nfcCard(item.get("nfc_id").getAsString());
      JsonObject u = item.getAsJsonObject("user");
      String userId = u.get("user_id").getAsString();
      Map<String, Object> person = null;
      for (Map<String, Object> w : workers) if (userId.equals(w.get("worker_id"))) person = w;
      String name = person == null ? userId : (String) person.get("worker_name");
      Map<String, Object> owner = map("user_id", userId, "worker_id", userId, "user_type", u.get("user_type").getAsString(),
          "name", name, "first_name", person == null ? null : person.get("worker_first_name"),
          "last_name", person == null ? null : person.get("worker_last_name"));
      card.put("user", owner);
      card.put("current_user", owner);
      if (person != null) person.put("is_assign", true);
    }
    return null;
  }

  private synchronized Object page(List<Map<String, Object>> all, Map<String, String> q, String nameKey) {
    String search = q.getOrDefault("search", "").toLowerCase();
    List<Map<String, Object>> hits = new ArrayList<>();
    for (Map<String, Object> item : all) {
      if (search.isEmpty() || String.valueOf(item.get(nameKey)).toLowerCase().contains(search)) hits.add(item);
    }
    return pageResult(hits, q);
  }

  private Object pageResult(List<Map<String, Object>> hits, Map<String, String> q) {
    int num = Math.max(1, Integer.parseInt(q.getOrDefault("page_num", "1")));
    long size = Math.max(1, Long.parseLong(q.getOrDefault("page_size", "20")));
    long from = Math.min(hits.size(), (num - 1) * size);
    long to = Math.min(hits.size(), from + size);
    return new Raw(200, "application/json", gson.toJson(map("code", "SUCCESS", "msg", "success",
        "data", hits.subList((int) from, (int) to), "total", hits.size())), null);
  }

  private synchronized Object visitorPage(Map<String, String> q) {
    String key = q.getOrDefault("key", "").toLowerCase();
    List<Map<String, Object>> hits = new ArrayList<>();
    for (Map<String, Object> v : visitors) {
      String name = v.get("first_name") + " " + v.get("last_name");
      if (key.isEmpty() || name.toLowerCase().contains(key)) hits.add(v);
    }
    return new Raw(200, "application/json", gson.toJson(map("code", "SUCCESS", "msg", "success",
        "data", map("visitors", hits, "total_visitor_num", visitors.size(), "my_visitor_num", hits.size(),
            "upcomming_visitor_num", 0, "total", hits.size(), "offset", 0),
        "total", hits.size())), null);
  }

  // ---------------------------------------------------------------- push and IoT

  private Object registerIot(String email, JsonObject p) {
    String identifier = p.getAsJsonObject("host_device").get("identifier").getAsString();
    Map<String, Object> user = users.get(email);
    String serviceId = "service-" + UUID.nameUUIDFromBytes(identifier.getBytes(StandardCharsets.UTF_8));
    // This secret only becomes text inside the certificate and key strings below. Unlike the X.509
    // certificates and keys that AWS IoT Core uses, it carries no key material, and nothing checks
    // it.
    String secret = UUID.randomUUID().toString();
    iotDevices.put(identifier, map("email", email, "user_id", user.get("id"), "service_id", serviceId,
        "company_id", "company-demo", "identifier", identifier));
    // The app picks its connect call by the TLS port (8883 or 443); the broker's own port rides on the endpoint.
    return map("aws_iot_message_broker_endpoint", "127.0.0.1:" + brokerPort, "aws_iot_message_broker_tls_port", 8883,
        "aws_root_certificate", pem("CERTIFICATE", "root-" + brokerPort), "certificate_pem", pem("CERTIFICATE", serviceId + ":" + secret),
        "private_key", pem("PRIVATE KEY", secret), "company_id", "company-demo", "service_id", serviceId,
        "service_check_existence_token", UUID.randomUUID().toString());
  }

  /** A doorbell press at a door: every registered app of the workspace gets a remote call in a cloud video room (TW-). */
  private synchronized Object ring(String doorId) throws Exception {
    Map<String, Object> door = doors.get(doorId);
    if (door == null) throw new ApiError(200, "E_C_DOOR_NOT_FOUND", "no such door");
    String requestId = UUID.randomUUID().toString();
    Map<String, Object> payload = map("device_name", door.get("name") + " Reader", "device_id", "reader-" + doorId,
        "controller_id", "hub-" + doorId, "request_id", requestId, "room_id", "TW-" + requestId,
        "expired_time", System.currentTimeMillis() / 1000 + 60,
        "location", map("door_id", doorId, "door_name", door.get("name")),
        "extras", map("activity_id", UUID.randomUUID().toString()));
    remoteCalls.put(requestId, map("request_id", requestId, "location_id", doorId, "payload", payload));
    publishToAll(ACTION_REMOTE_CALL, "Doorbell", gson.toJson(payload));
    return map("request_id", requestId);
  }

  private Object handled(String requestId, String email, String how) throws Exception {
    Map<String, Object> call = remoteCalls.remove(requestId);
    if (call == null) return null;
    Map<String, Object> body = new LinkedHashMap<>(castMap(call.get("payload")));
    body.put("handled_by", email);
    body.put("result", how);
    publishToAll(ACTION_REMOTE_CALL_HANDLED, "Doorbell handled", gson.toJson(body));
    return null;
  }

  private void publishToAll(String action, String title, String taskBody) throws Exception {
    Map<String, Object> display = map("body", map("client_tasks",
        List.of(map("task_action", map("name", action, "params", map("body", taskBody))))));
    String message = gson.toJson(map("jsonrpc", "2.0", "method", "notification",
        "params", List.of(map("title", title, "body", title, "click_action", action, "data", map("display", display),
            "fcm_data", map("display", display)))));
    for (Map<String, Object> device : iotDevices.values()) {
      String topic = "uid/sync/" + device.get("company_id") + "/user/" + device.get("user_id") + ":" + device.get("identifier")
          + "/rpc/" + UUID.randomUUID() + "/request";
      publisher.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, false);
    }
  }

  // ---------------------------------------------------------------- files

  private Object firmwareList(URI uri) {
    String product = null;
    String raw = uri.getRawQuery() == null ? "" : uri.getRawQuery();
    for (String part : raw.split("&")) {
      String value = URLDecoder.decode(part, StandardCharsets.UTF_8);
      if (value.startsWith("filter=eq~~product~~")) product = value.substring("filter=eq~~product~~".length());
    }
    List<Object> hits = new ArrayList<>();
    for (Map<String, Object> record : firmware) {
      if (product == null || product.equals(record.get("product"))) {
        Map<String, Object> r = new LinkedHashMap<>(record);
        r.put("_links", map("data", map("href", url() + "/files/" + record.get("product") + "-" + record.get("version_build") + ".apk")));
        hits.add(r);
      }
    }
    return map("_embedded", map("firmware", hits));
  }

  private Object deviceYaml(String ifNoneMatch) {
    StringBuilder yaml = new StringBuilder("device:\n");
    for (String type : deviceTypes) {
      yaml.append("  - model: ").append(type).append("\n    category:\n      - ")
          .append(type.startsWith("UAH") || type.equals("UGT") ? "hub" : "reader").append('\n');
    }
    String etag = "\"" + Integer.toHexString(yaml.toString().hashCode()) + "\"";
    if (etag.equals(ifNoneMatch)) return new Raw(304, "text/yaml", "", etag);
    return new Raw(200, "text/yaml", yaml.toString(), etag);
  }

  // ---------------------------------------------------------------- helpers

  private static final class Raw {
    final int status;
    final String type;
    final String body;
    final String etag;

    Raw(int status, String type, String body, String etag) {
      this.status = status;
      this.type = type;
      this.body = body;
      this.etag = etag;
    }
  }

  private static final class ApiError extends Exception {
    final int status;
    final String code;

    ApiError(int status, String code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }

  private static void send(HttpExchange ex, int status, String type, String body, String etag) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    if (etag != null) ex.getResponseHeaders().set("ETag", etag);
    ex.sendResponseHeaders(status, status == 304 ? -1 : bytes.length);
    if (status != 304) {
      try (OutputStream os = ex.getResponseBody()) {
        os.write(bytes);
      }
    }
    ex.close();
  }

  private static JsonObject json(String body) {
    return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
  }

  private static Map<String, String> query(URI uri) {
    Map<String, String> out = new LinkedHashMap<>();
    if (uri.getRawQuery() == null) return out;
    for (String part : uri.getRawQuery().split("&")) {
      int eq = part.indexOf('=');
      if (eq > 0) {
        out.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return out;
  }

  private static Map<String, Object> map(Object... kv) {
    Map<String, Object> ordered = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) ordered.put((String) kv[i], kv[i + 1]);
    return ordered;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> castMap(Object o) {
    return (Map<String, Object>) o;
  }

  private static String pem(String kind, String content) {
    // The output is PEM framing around Base64 of the plain text given, not of a DER-encoded
    // certificate or key, so a parser that expects X.509 or PKCS content rejects it.
    String encoded = java.util.Base64.getMimeEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8));
    return "-----BEGIN " + kind + "-----\n" + encoded + "\n-----END " + kind + "-----\n";
  }

  private static int freePort() throws IOException {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }
}

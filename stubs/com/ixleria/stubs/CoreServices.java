/*
 * Runs an HTTP server on the loopback address that answers REST calls from one in-memory Jackson
 * tree, read from the data resource with each {host} replaced by the server's own address. Each
 * request is split into its method, its path as sent, its decoded query and its JSON body. The
 * caller's account and roles come from the Authorization header, either an encoded user or Basic
 * credentials checked against the Directory. Then, holding the lock on that tree, the request goes
 * to the handlers under CORE_PATH, keyed by method and path with numeric segments folded to '#',
 * or to the product whose RestURL lies on this host. Any exception becomes a 500 with a JSON
 * fault.
 */
package com.ixleria.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixleria.GlobalConstants;
import com.ixleria.common.Utility;
import com.ixleria.core.user.AuthenticatedUser;
import com.ixleria.core.user.User;
import com.ixleria.core.user.UserApplication;
import com.ixleria.core.user.UserApplicationClaim;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.RequestLine;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.DefaultBHttpServerConnectionFactory;
import org.apache.http.impl.DefaultHttpRequestFactory;
import org.apache.http.impl.bootstrap.HttpServer;
import org.apache.http.impl.bootstrap.ServerBootstrap;
import org.apache.http.impl.io.DefaultHttpRequestParserFactory;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Stand-in for the Ixleria Core Services REST server and for the products' own REST services, which cannot be had
 * here. It serves on localhost what CoreRestClient calls, keeps all state in memory, loads its starting state from
 * core-services-data.json beside it and computes every answer from that state and from the requests.
 */
public class CoreServices {

	private static final Logger log = Logger.getLogger(CoreServices.class);

	public static final String CORE_PATH = "/CoreServices/v1";
	public static final String DASHBOARD_PATH = "/DashboardServices/v1";
	public static final String DATA_FILE = "/core-services-data.json";
	private static final String ADMIN_ROLE = "admin";
	// The resources served under CORE_PATH; another method on one of them is answered 405.
	private static final List<String> RESOURCES = Arrays.asList("Version", "Status", "Products", "Instances",
			"Applications", "Users", "Inviteuser", "Permissions", "Roles", "Tags", "Tag", "GlobalTags", "Licenses",
			"Databases", "GetInstancesAllowedForCurrentUser", "GetFilteredAlerts", "GetProductsForCurrentUser",
			"AlertsMetadata");

	private final ObjectMapper mapper = new ObjectMapper();
	private final ObjectNode state = mapper.createObjectNode();
	private final HttpServer server;
	private final String host;

	public CoreServices(int port) throws IOException {
		server = ServerBootstrap.bootstrap().setLocalAddress(java.net.InetAddress.getLoopbackAddress())
				.setListenerPort(port).setConnectionFactory(new DefaultBHttpServerConnectionFactory(null,
						new DefaultHttpRequestParserFactory(null, new DeleteWithBodyRequestFactory()), null))
				.registerHandler("*", (request, response, context) -> handle(request, response)).create();
		server.start();
		host = "http://localhost:" + server.getLocalPort();
		reset();
		log.info("Core Services replacement listening on " + host);
	}

	public static void main(String[] args) throws Exception {
		CoreServices services = new CoreServices(args.length > 0 ? Integer.parseInt(args[0]) : 9292);
		System.out.println("Core Services replacement: " + services.getHost() + CORE_PATH);
		services.server.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
	}

	/** Goes back to the starting state of the data file. */
	public void reset() throws IOException {
		try (InputStream is = CoreServices.class.getResourceAsStream(DATA_FILE)) {
			String data = new String(is.readAllBytes(), StandardCharsets.UTF_8);
			synchronized (state) {
				state.removeAll();
				state.setAll((ObjectNode) mapper.readTree(data.replace("{host}", host)));
			}
		}
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() {
		server.shutdown(0, TimeUnit.SECONDS);
	}

	/** Lets DELETE carry a body, as HttpDeleteEntity sends one. */
	private static class DeleteWithBodyRequestFactory extends DefaultHttpRequestFactory {
		@Override
		public HttpRequest newHttpRequest(RequestLine requestLine) {
			if ("DELETE".equals(requestLine.getMethod())) {
				return new BasicHttpEntityEnclosingRequest(requestLine);
			}
			try {
				return super.newHttpRequest(requestLine);
			} catch (org.apache.http.MethodNotSupportedException x) {
				throw new IllegalArgumentException(x);
			}
		}
	}

	/** An answer: status code, reason phrase, content type and body. */
	private static class Answer {
		final int code;
		final String reason;
		final ContentType type;
		final String body;

		Answer(int code, String reason, ContentType type, String body) {
			this.code = code;
			this.reason = reason;
			this.type = type;
			this.body = body;
		}
	}

	/** What a request says: method, path as sent, decoded query, body and caller. */
	private class Call {
		String method;
		String path;
		Map<String, String> query = new LinkedHashMap<String, String>();
		JsonNode body;
		String account;
		Set<String> roles = new HashSet<String>();

		boolean isAdmin() {
			return roles.contains(ADMIN_ROLE) || roles.contains(GlobalConstants.CORE_ADMIN_ROLE);
		}

		String query(String name) {
			String value = query.get(name);
			return value == null || value.isEmpty() || value.equals("null") ? null : value;
		}
	}

	private void handle(HttpRequest request, HttpResponse response) throws IOException {
		Answer answer;
		try {
			answer = answer(request);
		} catch (Exception x) {
			log.error("Request failed: " + request.getRequestLine(), x);
			ObjectNode fault = mapper.createObjectNode().put("Message", String.valueOf(x.getMessage()))
					.put("Source", CoreServices.class.getName()).put("StackTrace", Utility.getStackTrace(x));
			answer = new Answer(500, "Internal Server Error", ContentType.APPLICATION_JSON, fault.toString());
		}
		response.setStatusLine(HttpVersion.HTTP_1_1, answer.code, answer.reason);
		if (answer.body != null) {
			response.setEntity(new StringEntity(answer.body, answer.type));
		}
	}

	private Answer answer(HttpRequest request) throws Exception {
		Call call = new Call();
		call.method = request.getRequestLine().getMethod();
		// As a server does: the path is routed as sent, so an encoded '/', '?' or '=' separates nothing.
		String target = request.getRequestLine().getUri();
		int q = target.indexOf('?');
		call.path = q < 0 ? target : target.substring(0, q);
		if (q >= 0) {
			for (String pair : target.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				call.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		if (request instanceof HttpEntityEnclosingRequest) {
			String body = EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity(), "UTF-8");
			call.body = body.isEmpty() ? null : mapper.readTree(body);
		}
		synchronized (state) {
			Answer refused = identify(call, request.getFirstHeader("Authorization") == null ? null
					: request.getFirstHeader("Authorization").getValue());
			if (refused != null) {
				return refused;
			}
			if (call.path.startsWith(CORE_PATH + "/")) {
				return core(call, call.path.substring(CORE_PATH.length()));
			}
			for (JsonNode product : state.get("Products")) {
				String rest = product.path("RestURL").asText();
				if (rest.startsWith(host) && call.path.startsWith(rest.substring(host.length()) + "/")) {
					return productService(call, product, call.path.substring(rest.length() - host.length()));
				}
			}
		}
		return new Answer(404, "Not Found", ContentType.TEXT_PLAIN, "No service at " + call.path);
	}

	/** Reads the caller from the Authorization header; answers 401 or 403 where it is refused. */
	private Answer identify(Call call, String header) throws IOException {
		if (header != null && header.startsWith(AuthenticatedUser.AUTHORIZATION_SCHEME)) {
			AuthenticatedUser user = mapper.readValue(Base64.getDecoder().decode(
					header.substring(AuthenticatedUser.AUTHORIZATION_SCHEME.length())), AuthenticatedUser.class);
			if (user.getExpiryTime() == null || user.getExpiryTime().before(new Date())) {
				return reason(403, "Token expired");
			}
			for (UserApplication app : user.ApplicationClaims) {
				for (UserApplicationClaim claim : app.Claims) {
					if (User.NAME_IDENTIFIER_CLAIM.equals(claim.getClaimType())) {
						call.account = claim.getValue();
					} else if (User.ROLE_CLAIM.equals(claim.getClaimType())) {
						call.roles.add(claim.getValue());
					}
				}
			}
			return null;
		}
		if (header != null && header.startsWith("Basic ")) {
			String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)),
					StandardCharsets.UTF_8).split(":", 2);
			if (credentials.length == 2 && credentials[1].equals(directoryPassword(credentials[0]))) {
				call.account = credentials[0];
				JsonNode user = find("Users", u -> u.path("Account").asText().equalsIgnoreCase(credentials[0]));
				for (JsonNode permission : user == null ? mapper.createArrayNode() : user.path("Permissions")) {
					call.roles.add(permission.path("RoleName").asText());
				}
				return null;
			}
		}
		return reason(401, "Unauthorized");
	}

	private Answer core(Call c, String path) throws Exception {
		String[] s = path.split("/");
		String key = c.method + " " + path.replaceAll("/[0-9]+(,[0-9]+)*(?=/|$)", "/#");
		switch (key) {
		case "GET /Version":
			return json(state.get("Version"));
		case "GET /Status":
			ObjectNode status = (ObjectNode) state.get("Status").deepCopy();
			return json(status.set("Version", state.get("Version")));
		case "GET /Products":
			return json(filter(all("Products"), p -> c.query("loadable") == null || p.path("IsLoadable").asBoolean()));
		case "GET /Products/Local":
			return json(filter(all("Products"), p -> p.path("RestURL").asText().startsWith(host)));
		case "POST /Products/Register":
			JsonNode existing = find("Products", p -> sameText(p, c.body, "Name") && sameText(p, c.body, "InstanceName"));
			if (existing != null) {
				return conflict(existing);
			}
			ObjectNode product = ((ObjectNode) c.body.deepCopy()).put("Id", nextId("Products", "Id"))
					.put("IsLoadable", true).put("RegistrationDateTime", "/Date(" + System.currentTimeMillis() + ")/");
			all("Products").add(product);
			return json(product);
		case "PUT /Products/#":
			return updateProduct(c, id(s[2]));
		case "DELETE /Products/#":
			return remove("Products", "Id", id(s[2]));
		case "POST /Products/#/Migrate":
			if (byId("Products", "Id", id(s[2])) == null) {
				return notFound("No product " + s[2]);
			}
			((ObjectNode) state.with("Migrations")).set(s[2], c.body);
			return json(null);
		case "GET /Instances":
			return json(instances(filter(all("Instances"), i -> (c.query("managed") == null
					|| Boolean.parseBoolean(c.query("managed")) == (i.path("ProductIds").size() > 0))
					&& (c.query("userSpecific") == null || allowed(c, i)))));
		case "GET /Instances/GetInstancesHavingDatabase":
			return json(instances(filter(all("Instances"), i -> find("Databases",
					d -> d.path("InstanceId").asInt() == i.path("Id").asInt()) != null)));
		case "GET /GetInstancesAllowedForCurrentUser":
			return json(instances(filter(all("Instances"), i -> allowed(c, i))));
		case "DELETE /Instances/#":
			return remove("Instances", "Id", id(s[2]));
		case "PUT /Instances/#":
			ObjectNode instance = (ObjectNode) byId("Instances", "Id", id(s[2]));
			if (instance == null) {
				return notFound("No instance " + s[2]);
			}
			ArrayNode productIds = instance.putArray("ProductIds");
			c.body.path("Products").forEach(p -> productIds.add(p.path("Id").asInt()));
			return json(null);
		case "PUT /Instances/#/Tags":
			for (JsonNode tag : all("Tags")) {
				boolean given = contains(c.body, tag);
				if (given && !"DELETE".equals(c.query("action"))) {
					attach(tag, id(s[2]), 1);
				} else if (given || c.query("action") == null) {
					detach(tag, id(s[2]), 1);
				}
			}
			return json(null);
		case "POST /Instances/Search":
			return json(instances(filter(all("Instances"), i -> matches(c.body, i))));
		case "GET /Applications":
			ArrayNode applications = mapper.createArrayNode();
			all("Applications").forEach(a -> applications.add(((ObjectNode) a.deepCopy()).without("Instances")));
			return json(applications);
		case "GET /Applications/#/Instances":
			JsonNode application = byId("Applications", "Id", id(s[2]));
			if (application == null) {
				return notFound("No application " + s[2]);
			}
			boolean managed = Boolean.parseBoolean(c.query("ismanaged"));
			return json(instances(filter(all("Instances"), i -> {
				for (JsonNode link : application.path("Instances")) {
					if (link.path("InstanceId").asInt() == i.path("Id").asInt()
							&& link.path("IsManaged").asBoolean() == managed) {
						return true;
					}
				}
				return false;
			})));
		case "POST /Applications/#/Users":
			if (byId("Applications", "Id", id(s[2])) == null) {
				return notFound("No application " + s[2]);
			}
			ObjectNode applicationUser = ((ObjectNode) c.body.deepCopy()).put("ApplicationId", id(s[2]))
					.put("Id", nextId("ApplicationUsers", "Id"));
			all("ApplicationUsers").add(applicationUser);
			return json(applicationUser);
		case "GET /Users":
			return json(all("Users"));
		case "GET /Users/#":
			JsonNode user = byId("Users", "Id", id(s[2]));
			return user == null ? notFound("No user " + s[2]) : json(user);
		case "PUT /Users/#":
			ObjectNode mailUser = (ObjectNode) byId("Users", "Id", id(s[2]));
			if (mailUser == null) {
				return notFound("No user " + s[2]);
			}
			mailUser.put("Email", c.query.get("email"));
			return json(null);
		case "POST /Users":
			return createUser(c);
		case "PUT /Users":
			for (JsonNode userId : c.body) {
				if (memberOf(c, userId.asInt())) {
					return reason(401, "Unauthorized");
				}
			}
			removeIf(all("Users"), u -> contains(c.body, u.path("Id")));
			return json(null);
		case "POST /Users/#/Permissions":
			ObjectNode permitted = (ObjectNode) byId("Users", "Id", id(s[2]));
			if (permitted == null) {
				return reason(400, "No such user");
			}
			if (memberOf(c, id(s[2]))) {
				return reason(401, "Unauthorized");
			}
			permitted.set("Permissions", permissions(id(s[2]), c.body.path("Permissions")));
			return json(null);
		case "POST /Inviteuser":
			String email = c.body.path("Email").asText();
			JsonNode invited = find("Users", u -> u.path("Email").asText().equalsIgnoreCase(email));
			if (invited == null) {
				return notFound("No user with the address " + email);
			}
			all("Invitations").add(c.body);
			return json(invited);
		case "POST /Permissions":
			ObjectNode owner = (ObjectNode) byId("Users", "Id", c.body.path("UserID").asInt());
			if (owner == null) {
				return reason(400, "No such user");
			}
			((ArrayNode) owner.get("Permissions")).addAll(permissions(owner.path("Id").asInt(), mapper.createArrayNode().add(c.body)));
			return json(null);
		case "DELETE /Permissions/#":
			for (JsonNode u : all("Users")) {
				if (removeIf(((ArrayNode) u.get("Permissions")), p -> p.path("PermissionID").asInt() == id(s[2]))) {
					return json(null);
				}
			}
			return notFound("No permission " + s[2]);
		case "GET /Roles":
			return json(all("Roles"));
		case "GET /Tags":
			return json(tags(all("Tags")));
		case "POST /Tags":
			ArrayNode created = mapper.createArrayNode();
			for (JsonNode tag : c.body) {
				JsonNode existingTag = find("Tags", t -> sameText(t, tag, "Name"));
				if (existingTag != null) {
					return conflict(tags(mapper.createArrayNode().add(existingTag)));
				}
				created.add(newTag(tag.path("Name").asText()).put("Description", tag.path("Description").asText(null)));
			}
			return json(tags(created));
		case "PUT /Tags":
			for (JsonNode rename : c.body) {
				ObjectNode tag = (ObjectNode) byId("Tags", "ID", rename.path("ID").asInt());
				if (tag == null) {
					return notFound("No tag " + rename.path("ID").asText());
				}
				tag.put("Name", rename.path("NewName").asText());
			}
			return json(null);
		case "DELETE /Tags":
			removeIf(all("Tags"), t -> contains(c.body, t));
			return json(null);
		case "POST /Tags/Global":
			if (!c.isAdmin()) {
				return reason(401, "Unauthorized");
			}
			for (JsonNode tag : c.body) {
				ObjectNode global = (ObjectNode) find("Tags", t -> sameText(t, tag, "Name"));
				if (global == null) {
					newTag(tag.path("Name").asText());
				} else {
					global.put("ProductId", GlobalConstants.CWF_PRODUCT_ID);
				}
			}
			return json(null);
		case "POST /Tags/Search":
			List<String> products = list(c.body.path("Products").asText(null));
			List<String> instanceIds = list(c.body.path("Instances").asText(null));
			List<String> databaseIds = list(c.body.path("Databases").asText(null));
			return json(tags(filter(all("Tags"), t -> products.isEmpty() && instanceIds.isEmpty() && databaseIds.isEmpty()
					|| products.contains(t.path("ProductId").asText()) || tagged(t, instanceIds, 1)
					|| tagged(t, databaseIds, 2))));
		case "GET /Tags/#/Instances":
			return json(instances(filter(all("Instances"), i -> carries(i, 1, Arrays.asList(s[2])))));
		case "GET /Tags/#/Databases":
			return json(databases(filter(all("Databases"), d -> carries(d, 2, Arrays.asList(s[2])))));
		case "GET /Tags/Instances/#":
			return json(instances(filter(all("Instances"), i -> carries(i, 1, list(s[3])))));
		case "POST /Tags/Resources":
		case "DELETE /Tag/Resources":
			JsonNode resourceTag = byId("Tags", "ID", c.body.path("TagID").asInt());
			if (resourceTag == null) {
				return notFound("No tag " + c.body.path("TagID").asText());
			}
			for (JsonNode resource : c.body.path("Resources")) {
				if (c.method.equals("POST")) {
					attach(resourceTag, resource.path("ResourceID").asInt(), resource.path("ResourceType").asInt());
				} else {
					detach(resourceTag, resource.path("ResourceID").asInt(), resource.path("ResourceType").asInt());
				}
			}
			return json(null);
		case "GET /GlobalTags":
			ArrayNode tagFilters = mapper.createArrayNode();
			filter(all("Tags"), t -> t.path("ProductId").asInt() == GlobalConstants.CWF_PRODUCT_ID).forEach(
					t -> tagFilters.add(mapper.createObjectNode().put("TagId", t.path("ID").asInt()).put("TagName", t.path("Name").asText())));
			return json(tagFilters);
		case "GET /GetFilteredAlerts":
			return json(filter(all("Alerts"), a -> within(c.query("products"), a.path("ProductName"))
					&& within(c.query("categories"), a.path("Category")) && within(c.query("severities"), a.path("Severity"))
					&& within(c.query("metrics"), a.path("Metric")) && (c.query("tags") == null
							|| !filter((ArrayNode) a.path("Tags"), t -> within(c.query("tags"), t)).isEmpty())));
		case "GET /GetProductsForCurrentUser":
			ArrayNode productFilters = mapper.createArrayNode();
			filter(all("Products"), p -> visible(c, p.path("Id").asInt())).forEach(p -> productFilters.add(
					mapper.createObjectNode().put("ProductId", p.path("Id").asInt()).put("ProductName", p.path("Name").asText())
							.put("InstanceName", p.path("InstanceName").asText())));
			return json(productFilters);
		case "POST /AlertsMetadata":
			ArrayNode metadata = mapper.createArrayNode();
			filter(all("Alerts"), a -> !filter((ArrayNode) c.body, id -> id.path("AlertId").asInt() == a.path("Id").asInt()).isEmpty()).forEach(a -> metadata.add(mapper.createObjectNode()
					.put("AlertId", a.path("Id").asInt()).put("Metric", a.path("Metric").asText())
					.put("Category", a.path("Category").asText()).put("Description", a.path("Description").asText())));
			return json(metadata);
		case "GET /Licenses":
			ArrayNode licenses = mapper.createArrayNode();
			for (JsonNode license : all("Licenses")) {
				JsonNode licensed = byId("Products", "Id", license.path("ProductId").asInt());
				if (licensed != null) {
					licenses.add(((ObjectNode) license.deepCopy()).put("RestURL", licensed.path("RestURL").asText())
							.put("WebURL", licensed.path("WebURL").asText()).set("Product", licensed));
				}
			}
			return json(licenses);
		case "GET /Databases":
			return json(databases(filter(all("Databases"), d -> c.query("instanceID") == null
					|| d.path("InstanceId").asText().equals(c.query("instanceID")))));
		default:
			if (c.method.equals("GET") && s.length == 3 && s[1].equals("Products")) {
				String name = URLDecoder.decode(s[2], "UTF-8");
				return json(filter(all("Products"), p -> p.path("Name").asText().equalsIgnoreCase(name)
						&& (c.query("version") == null || p.path("Version").asText().equals(c.query("version")))
						&& (c.query("instancename") == null || p.path("InstanceName").asText().equalsIgnoreCase(c.query("instancename")))));
			}
			return RESOURCES.contains(s.length > 1 ? s[1] : "") ? reason(405, "Method Not Allowed")
					: new Answer(404, "Not Found", ContentType.TEXT_PLAIN, "No service at " + c.path);
		}
	}

	private Answer updateProduct(Call c, int id) throws IOException {
		ObjectNode product = (ObjectNode) byId("Products", "Id", id);
		if (product == null) {
			return notFound("No product " + id);
		}
		String instanceName = c.body.path("InstanceName").asText(product.path("InstanceName").asText());
		if (find("Products", p -> p != product && sameText(p, product, "Name")
				&& p.path("InstanceName").asText().equalsIgnoreCase(instanceName)) != null) {
			return reason(400, "Product Instance already Exists");
		}
		String connectionUser = c.body.path("ConnectionUser").asText(product.path("ConnectionUser").asText());
		String password = c.body.path("ConnectionPassword").asText(product.path("ConnectionPassword").asText());
		if (!password.equals(directoryPassword(connectionUser))) {
			return reason(400, "Invalid Connection Credentials");
		}
		for (String field : Arrays.asList("ConnectionUser", "ConnectionPassword", "Location", "ShortName", "InstanceName")) {
			if (c.body.hasNonNull(field)) {
				product.set(field, c.body.get(field));
			}
		}
		return json(product);
	}

	private Answer createUser(Call c) throws IOException {
		String account = c.body.path("Account").asText();
		JsonNode existing = find("Users", u -> u.path("Account").asText().equalsIgnoreCase(account));
		if (existing != null) {
			return conflict(existing);
		}
		JsonNode domain = state.path("Directory").get(account.contains("\\") ? account.split("\\\\")[0] : "");
		if (domain == null) {
			return reason(401, "The directory of " + account + " cannot be read");
		}
		if (!domain.path("Accounts").has(account) && !domain.path("Groups").has(account)) {
			return reason(400, "No such account in the directory");
		}
		int id = nextId("Users", "Id");
		ObjectNode user = mapper.createObjectNode().put("Id", id).put("Account", account).put("SID", "S-1-5-21-" + id)
				.put("UserType", c.body.path("UserType").asText(domain.path("Groups").has(account) ? "G" : "U"));
		user.set("Permissions", permissions(id, c.body.path("Permissions")));
		all("Users").add(user);
		return json(user);
	}

	/** A product's own service: keeps what is posted or put at each path; instance views come from the synced instances. */
	private Answer productService(Call c, JsonNode product, String path) throws IOException {
		ObjectNode stored = (ObjectNode) state.with("ProductServices").with(product.path("Id").asText());
		String key = c.method + " " + path;
		if (key.equals("GET /Instances") || key.equals("GET /InstanceCounts")) {
			ArrayNode views = mapper.createArrayNode();
			int registered = 0;
			for (JsonNode synced : stored.path("/Instances")) {
				registered += synced.path("isRegistered").asBoolean() ? 1 : 0;
				views.add(mapper.createObjectNode().put("Id", views.size() + 1).put("SQLServerName", synced.path("Name").asText())
						.put("SqlVersion", synced.path("Version").asText()).put("SqlEdition", synced.path("Edition").asText())
						.put("Owner", synced.path("Owner").asText()).put("Location", synced.path("Location").asText())
						.put("IsMonitored", synced.path("isRegistered").asBoolean()).put("ManagedBy", product.path("Name").asText())
						.set("FirstDiscovered", synced.get("UtcFirstSeen")));
			}
			return json(key.equals("GET /Instances") ? views : mapper.createObjectNode()
					.put("Registered", registered).put("Discovered", views.size() - registered));
		}
		if (c.method.equals("GET")) {
			return json(stored.get(path));
		}
		if (c.method.equals("DELETE") || c.body == null) {
			return json(stored.remove(path));
		}
		stored.set(path, c.body);
		return json(c.body);
	}

	// --- state helpers

	private ArrayNode all(String name) {
		return state.withArray(name);
	}

	private ArrayNode filter(ArrayNode items, Predicate<JsonNode> predicate) {
		ArrayNode result = mapper.createArrayNode();
		items.forEach(item -> {
			if (predicate.test(item)) {
				result.add(item);
			}
		});
		return result;
	}

	private JsonNode find(String name, Predicate<JsonNode> predicate) {
		ArrayNode found = filter(all(name), predicate);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a global tag with no resources. */
	private ObjectNode newTag(String name) {
		ObjectNode tag = mapper.createObjectNode().put("ID", Integer.toString(nextId("Tags", "ID"))).put("Name", name)
				.put("ProductId", GlobalConstants.CWF_PRODUCT_ID);
		tag.set("Resources", mapper.createArrayNode());
		all("Tags").add(tag);
		return tag;
	}

	private static boolean removeIf(ArrayNode items, Predicate<JsonNode> predicate) {
		boolean removed = false;
		for (Iterator<JsonNode> it = items.elements(); it.hasNext();) {
			if (predicate.test(it.next())) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}

	private JsonNode byId(String name, String field, int id) {
		return find(name, item -> item.path(field).asInt() == id);
	}

	private int nextId(String name, String field) {
		int max = 0;
		for (JsonNode item : all(name)) {
			max = Math.max(max, item.path(field).asInt());
		}
		return max + 1;
	}

	private int id(String segment) {
		return Integer.parseInt(segment);
	}

	private static List<String> list(String commaSeparated) {
		return commaSeparated == null || commaSeparated.isEmpty() ? new ArrayList<String>()
				: Arrays.asList(commaSeparated.split(","));
	}

	private static boolean sameText(JsonNode a, JsonNode b, String field) {
		return a.path(field).asText().equalsIgnoreCase(b.path(field).asText());
	}

	/** Whether a list of ids, or of items with an ID or a Name, names the item. */
	private static boolean contains(JsonNode list, JsonNode item) {
		for (JsonNode entry : list) {
			if (entry.isValueNode() ? entry.asText().equals(item.asText())
					: entry.hasNonNull("ID") ? entry.path("ID").asText().equals(item.path("ID").asText())
							: sameText(entry, item, "Name")) {
				return true;
			}
		}
		return false;
	}

	private static boolean within(String commaSeparated, JsonNode value) {
		if (commaSeparated == null) {
			return true;
		}
		for (String entry : list(commaSeparated)) {
			if (entry.trim().equalsIgnoreCase(value.asText())) {
				return true;
			}
		}
		return false;
	}

	private Answer remove(String name, String field, int id) {
		return removeIf(all(name), item -> item.path(field).asInt() == id) ? json(null) : notFound("No such item " + id);
	}

	private String directoryPassword(String account) {
		for (JsonNode domain : state.path("Directory")) {
			if (domain.path("Accounts").has(account)) {
				return domain.path("Accounts").get(account).asText();
			}
		}
		return null;
	}

	/** Whether the user is a group that the caller belongs to. */
	private boolean memberOf(Call c, int userId) {
		JsonNode user = byId("Users", "Id", userId);
		if (user == null || c.account == null) {
			return false;
		}
		for (JsonNode domain : state.path("Directory")) {
			for (JsonNode member : domain.path("Groups").path(user.path("Account").asText())) {
				if (member.asText().equalsIgnoreCase(c.account)) {
					return true;
				}
			}
		}
		return false;
	}

	private ArrayNode permissions(int userId, JsonNode requested) {
		ArrayNode permissions = mapper.createArrayNode();
		int next = 1;
		for (JsonNode u : all("Users")) {
			for (JsonNode p : u.path("Permissions")) {
				next = Math.max(next, p.path("PermissionID").asInt() + 1);
			}
		}
		for (JsonNode p : requested) {
			JsonNode role = byId("Roles", "RoleID", p.path("RoleID").asInt());
			permissions.add(mapper.createObjectNode().put("PermissionID", next++).put("UserID", userId)
					.put("ProductID", p.path("ProductID").asInt()).put("RoleID", p.path("RoleID").asInt())
					.put("RoleName", role == null ? null : role.path("RoleName").asText()));
		}
		return permissions;
	}

	/** An admin sees every product; another caller those it has a permission on. */
	private boolean visible(Call c, int productId) {
		if (c.isAdmin()) {
			return true;
		}
		JsonNode user = find("Users", u -> u.path("Account").asText().equalsIgnoreCase(String.valueOf(c.account)));
		return user != null && !filter((ArrayNode) user.path("Permissions"), p -> p.path("ProductID").asInt() == productId).isEmpty();
	}

	private boolean allowed(Call c, JsonNode instance) {
		for (JsonNode productId : instance.path("ProductIds")) {
			if (visible(c, productId.asInt())) {
				return true;
			}
		}
		return c.isAdmin();
	}

	private void attach(JsonNode tag, int resourceId, int resourceType) {
		detach(tag, resourceId, resourceType);
		((ObjectNode) tag).withArray("Resources").add(mapper.createObjectNode().put("ResourceID", resourceId)
				.put("ResourceType", resourceType));
	}

	private void detach(JsonNode tag, int resourceId, int resourceType) {
		removeIf(((ObjectNode) tag).withArray("Resources"), r -> r.path("ResourceID").asInt() == resourceId
				&& r.path("ResourceType").asInt() == resourceType);
	}

	private static boolean tagged(JsonNode tag, List<String> resourceIds, int resourceType) {
		for (JsonNode resource : tag.path("Resources")) {
			if (resource.path("ResourceType").asInt() == resourceType
					&& resourceIds.contains(resource.path("ResourceID").asText())) {
				return true;
			}
		}
		return false;
	}

	/** Whether one of the tags carries the instance (type 1) or database (type 2). */
	private boolean carries(JsonNode item, int resourceType, List<String> tagIds) {
		return !filter(all("Tags"), t -> tagIds.contains(t.path("ID").asText())
				&& tagged(t, Arrays.asList(item.path("Id").asText()), resourceType)).isEmpty();
	}

	private boolean matches(JsonNode search, JsonNode instance) {
		String name = search.path("Name").asText("");
		return instance.path("Name").asText().toLowerCase().contains(name.toLowerCase())
				&& within(search.path("InstanceStatus").asText(null), instance.path("InstanceStatus"))
				&& within(search.path("Version").asText(null), instance.path("Version"))
				&& (search.path("ProductID").asText(null) == null
						|| !filter((ArrayNode) instance.path("ProductIds"), p -> within(search.path("ProductID").asText(), p)).isEmpty())
				&& (search.path("tags").asText(null) == null || !filter(all("Tags"), t -> (within(search.path("tags").asText(), t.path("Name"))
						|| within(search.path("tags").asText(), t.path("ID"))) && tagged(t, Arrays.asList(instance.path("Id").asText()), 1)).isEmpty())
				&& between(millis(instance.path("UtcFirstSeen")), search.get("DiscoveredAfter"), search.get("DiscoveredBefore"))
				&& between(millis(instance.path("UtcLastSeen")), search.get("LastSeenAfter"), search.get("LastSeenBefore"));
	}

	/** Whether the time lies within the bounds that are given. */
	private static boolean between(long millis, JsonNode after, JsonNode before) {
		return (after == null || after.isNull() || millis >= millis(after))
				&& (before == null || before.isNull() || millis <= millis(before));
	}

	/** The milliseconds of a "/Date(ms[+-hhmm])/" value. */
	private static long millis(JsonNode date) {
		return Long.parseLong(date.asText().replaceAll("^/Date\\((-?[0-9]+).*$", "$1"));
	}

	// --- answers

	private ArrayNode instances(ArrayNode instances) {
		ArrayNode result = mapper.createArrayNode();
		for (JsonNode instance : instances) {
			ObjectNode copy = ((ObjectNode) instance.deepCopy());
			ArrayNode products = copy.putArray("Products");
			instance.path("ProductIds").forEach(id -> products.addAll(filter(all("Products"), p -> p.path("Id").asInt() == id.asInt())));
			copy.set("Tags", tags(filter(all("Tags"), t -> tagged(t, Arrays.asList(instance.path("Id").asText()), 1))));
			result.add(copy.without("ProductIds"));
		}
		return result;
	}

	private ArrayNode databases(ArrayNode databases) {
		ArrayNode result = mapper.createArrayNode();
		for (JsonNode database : databases) {
			ObjectNode copy = ((ObjectNode) database.deepCopy());
			JsonNode instance = byId("Instances", "Id", database.path("InstanceId").asInt());
			copy.set("Instance", instance == null ? null : mapper.createObjectNode().put("Id", instance.path("Id").asInt())
					.put("Name", instance.path("Name").asText()));
			copy.set("Products", instance == null ? mapper.createArrayNode() : instances(mapper.createArrayNode().add(instance)).get(0).get("Products"));
			result.add(copy.without("InstanceId"));
		}
		return result;
	}

	private ArrayNode tags(ArrayNode tags) {
		ArrayNode result = mapper.createArrayNode();
		for (JsonNode tag : tags) {
			ObjectNode copy = ((ObjectNode) tag.deepCopy());
			copy.set("Product", byId("Products", "Id", tag.path("ProductId").asInt()));
			result.add(copy.without("ProductId"));
		}
		return result;
	}

	private Answer json(JsonNode node) {
		return new Answer(200, "OK", ContentType.APPLICATION_JSON, node == null ? null : node.toString());
	}

	/** A 409 carries the item that is already there. */
	private static Answer conflict(JsonNode existing) {
		return new Answer(409, "Conflict", ContentType.APPLICATION_JSON, existing.toString());
	}

	private Answer notFound(String message) {
		return new Answer(404, "Not Found", ContentType.APPLICATION_JSON,
				mapper.createObjectNode().put("Message", message).put("Source", CoreServices.class.getName()).toString());
	}

	private static Answer reason(int code, String reason) {
		return new Answer(code, reason, ContentType.TEXT_PLAIN, reason);
	}
}

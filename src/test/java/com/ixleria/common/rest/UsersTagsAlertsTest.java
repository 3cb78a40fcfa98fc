/*
 * Checks the REST client's user, permission, role, tag, alert and license calls against the
 * replacement's starting state, which CoreServicesFixture restores before each test: four users,
 * three tags and four alerts. Tests change that state through the client and read the change back
 * in the same test. Failures reach the caller three ways, and the tests tell them apart:
 * RestException with a Server returned message, a specific type such as UserAlreadyExistException
 * or UnauthorizedException, or a status code in a returned response. The id and name helpers and
 * loginAlice come from ProductsAndInstancesTest.
 */
package com.ixleria.common.rest;

import static com.ixleria.common.rest.ProductsAndInstancesTest.databaseNames;
import static com.ixleria.common.rest.ProductsAndInstancesTest.ids;
import static com.ixleria.common.rest.ProductsAndInstancesTest.loginAlice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixleria.core.alerts.Alert;
import com.ixleria.core.alerts.AlertID;
import com.ixleria.core.alerts.AlertMetadata;
import com.ixleria.core.alerts.AlertsFilterRequest;
import com.ixleria.core.alerts.TagFilter;
import com.ixleria.core.tags.RenameTag;
import com.ixleria.core.tags.Resources;
import com.ixleria.core.tags.Tag;
import com.ixleria.core.tags.TagOptions;
import com.ixleria.core.tags.TagResource;
import com.ixleria.core.user.CreateApplicationUser;
import com.ixleria.core.user.CreateUser;
import com.ixleria.core.user.Permission;
import com.ixleria.core.user.User;
import com.ixleria.core.user.UserAlreadyExistException;
import com.ixleria.core.user.UserDoesNotExistException;
import com.ixleria.core.user.UserHasNoActiveDirectoryAccess;
import com.ixleria.core.user.UserPermission;
import com.ixleria.cwf.model.CreateTag;
import com.ixleria.cwf.model.LicenseDetail;
import com.ixleria.cwf.model.Role;
import com.ixleria.cwf.model.UpdateUser;
import com.ixleria.cwf.model.UpdateUserPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class UsersTagsAlertsTest extends CoreServicesFixture {

	private final CoreRestClient client = CoreRestClient.getInstance();

	@Test
	public void users() throws Exception {
		List<String> accounts = new ArrayList<String>();
		for (UserPermission user : client.getUsers()) {
			accounts.add(user.getAccount());
		}
		assertEquals(Arrays.asList("IXLERIA\\admin", "IXLERIA\\alice", "IXLERIA\\DBAs", "IXLERIA\\bob"), accounts);
		// The third entry, IXLERIA\DBAs, has user type G.
		assertEquals("G", client.getUsersWithPermission().get(2).getUserType());
		assertEquals("ProductUser", client.getUser(2).getPermissions().get(0).getRoleName());

		// Invites are matched by email: once user 4's address is set, mail to it succeeds, while
		// an address no user holds fails with 404.
		client.setUserEmailAddress(4, "robert@ixleria.example");
		assertEquals("robert@ixleria.example", client.getUser(4).getEmail());
		client.sendInviteMail(Collections.singletonMap("Email", "robert@ixleria.example"));
		try {
			client.sendInviteMail(Collections.singletonMap("Email", "bob@ixleria.example"));
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 404", x.getMessage());
		}
	}

	@Test
	public void createUsers() throws Exception {
		UserPermission carol = client.createUser(newUser("IXLERIA\\carol"));
		// The new user takes id 5 after the four starting users; role 4 on product 2 reads back as
		// ProductUser.
		assertEquals(5, carol.getUserID());
		assertEquals("ProductUser", carol.getPermissions().get(0).getRoleName());
		// The account check ignores case, so this clashes with the user just created; an unknown
		// account with the same prefix and one with another prefix each fail with their own type.
		assertCreateFails("IXLERIA\\CAROL", UserAlreadyExistException.class);
		assertCreateFails("IXLERIA\\nobody", UserDoesNotExistException.class);
		assertCreateFails("OTHER\\dave", UserHasNoActiveDirectoryAccess.class);
	}

	private void assertCreateFails(String account, Class<? extends Exception> expected) throws Exception {
		try {
			client.createUser(newUser(account));
			fail();
		} catch (Exception x) {
			// Compares the exact class, so a subclass of the expected exception would fail the
			// test.
			assertEquals(expected, x.getClass());
		}
	}

	private static CreateUser newUser(String account) {
		CreateUser user = new CreateUser();
		user.setAccount(account);
		user.setPermissions(Arrays.asList(permission(2, 4)));
		return user;
	}

	private static UpdateUserPermissions permission(int productId, int roleId) {
		UpdateUserPermissions permission = new UpdateUserPermissions();
		permission.setProductId(productId);
		permission.setRoleId(roleId);
		return permission;
	}

	@Test
	public void permissionsAndRoles() throws Exception {
		Permission permission = new Permission();
		permission.setUserId(4);
		permission.setProductId(3);
		permission.setRoleId(4);
		client.assignPermission(permission);
		List<Permission> bobs = client.getUser(4).getPermissions();
		// The new permission follows user 4's starting one, so index 1 holds product 3.
		assertEquals(3, bobs.get(1).getProductId());
		// deletePermission returns true on success and throws with a 404 message for an unknown
		// id.
		assertTrue(client.deletePermission(bobs.get(1).getPermissionId()));
		assertEquals(1, client.getUser(4).getPermissions().size());
		try {
			client.deletePermission(99);
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 404", x.getMessage());
		}

		UpdateUser update = new UpdateUser();
		update.setPermissions(Arrays.asList(permission(3, 3)));
		client.updateUser(2, update);
		// After the update, user 2's first permission is on product 3.
		assertEquals(3, client.getUser(2).getPermissions().get(0).getProductId());
		try {
			client.updateUser(99, update);
			fail();
		} catch (UserDoesNotExistException x) {
		}

		CreateApplicationUser applicationUser = new CreateApplicationUser();
		applicationUser.setUserId(2);
		applicationUser.setRoleId(4);
		assertEquals(1, client.addUserToApplication(1, applicationUser).getApplicationId());
		List<Role> roles = client.getRoles();
		Set<Role> distinct = new HashSet<Role>(roles);
		// Five distinct roles; the contains check relies on Role equality matching a new Role
		// built from a role's name and id.
		assertEquals(5, distinct.size());
		assertTrue(distinct.contains(new Role(roles.get(3).getRoleName(), roles.get(3).getRoleId())));

		// deleteUsers takes a list of ids; removing user 4 leaves three users.
		client.deleteUsers(Arrays.asList(4));
		assertEquals(3, client.getUsers().size());
	}

	@Test
	public void aGroupMemberCannotChangeOrDeleteItsGroup() throws Exception {
		// Logged in as user 2, both changing and deleting user 3 throw UnauthorizedException, and
		// all four users remain.
		loginAlice();
		UpdateUser update = new UpdateUser();
		update.setPermissions(Arrays.asList(permission(3, 4)));
		try {
			client.updateUser(3, update);
			fail();
		} catch (UnauthorizedException x) {
		}
		try {
			client.deleteUsers(Arrays.asList(3));
			fail();
		} catch (UnauthorizedException x) {
		}
		assertEquals(4, client.getUsers().size());
	}

	@Test
	public void tags() throws Exception {
		assertEquals(Arrays.asList("Production", "Development", "Critical"), tagNames(client.getAllTags()));
		CreateTag qa = new CreateTag();
		qa.setName("QA");
		Tag created = client.addTags(Arrays.asList(qa)).get(0);
		// A tag created through addTags has type Global.
		assertEquals("Global", created.getTagType());
		try {
			client.addTags(Arrays.asList(qa));
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 409", x.getMessage());
		}
		// getID is a String, parsed to the int RenameTag takes; the renamed tag sits at index 3,
		// after the three starting tags.
		client.renameTag(Arrays.asList(new RenameTag(Integer.parseInt(created.getID()), "Quality")));
		assertEquals("Quality", client.getAllTags().get(3).getName());
		client.deleteTags(Arrays.asList(created));
		assertEquals(3, client.getAllTags().size());

		// Importing Critical, which already exists, neither fails nor duplicates it; only Audit is
		// added.
		assertEquals(200, client.importTags(Arrays.asList(new Tag("Critical"), new Tag("Audit"))).getHttpReturnCode());
		List<String> global = new ArrayList<String>();
		for (TagFilter filter : client.getTagFilters()) {
			global.add(filter.getTagName());
		}
		assertEquals(Arrays.asList("Production", "Development", "Critical", "Audit"), global);
		loginAlice();
		// With user 2 logged in the import is refused as a 401 code, not by an exception.
		assertEquals(401, client.importTags(Arrays.asList(new Tag("Other"))).getHttpReturnCode());
	}

	@Test
	public void searchTags() throws Exception {
		client.importTags(Arrays.asList(new Tag("Audit")));
		assertEquals(Arrays.asList("Production", "Development", "Critical", "Audit"),
				tagNames(client.getFilteredTags(new TagOptions(null, null, null))));
		// Each non-null TagOptions argument narrows the list: 2 in the first place gives Critical,
		// 3 in the second Development, 1,3 in the third Production and Critical.
		assertEquals(Arrays.asList("Critical"), tagNames(client.getFilteredTags(new TagOptions("2", null, null))));
		assertEquals(Arrays.asList("Development"), tagNames(client.getFilteredTags(new TagOptions(null, "3", null))));
		assertEquals(Arrays.asList("Production", "Critical"), tagNames(client.getFilteredTags(new TagOptions(null, null, "1,3"))));
	}

	@Test
	public void tagsOnInstancesAndDatabases() throws Exception {
		// Tagging instance 4 with Production adds it to tag 1, which already held 1 and 2.
		client.setInstanceTags(4, Arrays.asList(new Tag("Production")));
		assertEquals(Arrays.asList(1, 2, 4), ids(client.getTaggedInstances(1)));
		client.addTagsToInstance(4, Arrays.asList(new Tag("Development")));
		assertEquals(Arrays.asList(3, 4), ids(client.getTaggedInstances(2)));
		// Removing Production drops instance 4 from tag 1 and leaves 1 and 2.
		client.removeTagsFromInstance(4, Arrays.asList(new Tag("Production")));
		assertEquals(Arrays.asList(1, 2), ids(client.getTaggedInstances(1)));
		// setInstanceTags replaces an instance's tags, so instance 1 now shows only Development.
		client.setInstanceTags(1, Arrays.asList(new Tag("Development")));
		assertEquals("Development", client.getInstances().get(0).getCommaSeparatedTagNames());

		// Resource type 2 with id 4 tags database 4, Scratch, with tag 2; the call after uses type
		// 1 for instance 2.
		client.addResourcesToTag(tagResource(2, 4, 2));
		assertEquals(Arrays.asList("Scratch"), databaseNames(client.getTaggedDatabases(2)));
		client.deleteInstanceAssociatedWithTag(tagResource(1, 2, 1));
		// Instance 1 left tag 1 when it was retagged above, so removing instance 2 empties the
		// list.
		assertEquals(Arrays.asList(), ids(client.getTaggedInstances(1)));
		// Tag 1 is now empty and tag 2 holds instances 1, 3 and 4, so asking for both gives those
		// three.
		assertEquals(Arrays.asList(1, 3, 4), ids(client.syncFilteredInstances(Arrays.asList("1", "2"))));
		try {
			// An unknown tag id, 99, fails with a 404 message.
			client.addResourcesToTag(tagResource(99, 1, 1));
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 404", x.getMessage());
		}
	}

	private static TagResource tagResource(int tagId, int resourceId, int resourceType) {
		Resources resource = new Resources();
		resource.setResourceId(resourceId);
		resource.setResourceType(resourceType);
		TagResource tagResource = new TagResource();
		tagResource.setTagID(tagId);
		tagResource.setResources(Arrays.asList(resource));
		return tagResource;
	}

	private static List<String> tagNames(List<Tag> tags) {
		List<String> names = new ArrayList<String>();
		for (Tag tag : tags) {
			names.add(tag.getName());
		}
		return names;
	}

	@Test
	public void alerts() throws Exception {
		// A null filter returns all four alerts.
		assertEquals(Arrays.asList(1, 2, 3, 4), alertIds(null));
		AlertsFilterRequest filter = new AlertsFilterRequest();
		filter.setProduct("SQLDM,SQLSAFE");
		filter.setSeverity("Critical");
		// Product takes a comma-separated list; with severity Critical added, alerts 1 and 4
		// remain, and the category narrows that to 1.
		assertEquals(Arrays.asList(1, 4), alertIds(filter));
		filter.setCategory("Resources");
		assertEquals(Arrays.asList(1), alertIds(filter));
		filter = new AlertsFilterRequest();
		filter.setMetric("Memory Usage");
		assertEquals(Arrays.asList(2), alertIds(filter));
		filter = new AlertsFilterRequest();
		// Tag also takes a comma-separated list; these two names give alerts 1 and 3.
		filter.setTag("Development,Critical");
		assertEquals(Arrays.asList(1, 3), alertIds(filter));

		AlertID first = new AlertID();
		first.setAlertId(1);
		AlertID fourth = new AlertID();
		fourth.setAlertId(4);
		// Metadata is fetched by alert id, here for alerts 1 and 4.
		List<AlertMetadata> metadata = client.getAlertsMetadata(Arrays.asList(first, fourth));
		assertEquals("Processor time is above the critical threshold", metadata.get(0).getDescription());
		assertEquals("Backup Failed", metadata.get(1).getMetric());

		loginAlice();
		// With user 2 logged in only one product filter is returned.
		assertEquals(1, client.getProductFilters().size());
	}

	private List<Integer> alertIds(AlertsFilterRequest filter) throws RestException {
		List<Integer> ids = new ArrayList<Integer>();
		for (Alert alert : client.getFilteredAlerts(filter)) {
			ids.add(alert.getId());
		}
		return ids;
	}

	@Test
	public void licensesOfTheRegisteredProducts() throws Exception {
		// Two licenses; the second is a trial and gives its instance count as text in the form 1
		// Of 5.
		List<LicenseDetail> licenses = client.getLicense();
		assertEquals(2, licenses.size());
		assertEquals("SQLDM", licenses.get(0).getProduct().getName());
		assertEquals("1 Of 5", licenses.get(1).getNoOfInstances());
		assertTrue(licenses.get(1).isTrial());
	}
}

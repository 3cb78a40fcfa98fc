/*
 * Wraps a REST backend behind one class: typed calls to a core service for products, instances,
 * users, permissions, tags, alerts, licenses and databases, plus calls against a caller-supplied
 * product base URL for sync, view, widget and tab-order requests. Most operations come in pairs: a
 * blocking method that returns a result or throws, and an Async twin. The Async twin either hands
 * the same request to the inherited getAsync, putAsync, postAsync or deleteAsync, or wraps it in a
 * Callable passed to executeAsync with a CallbackModel. Core URLs are read from CoreConfiguration
 * and cached in static fields that every instance shares. Two lazily built proxied instances are
 * exposed, and they differ only in whether the timeout is switched on each time one is fetched.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Strings;
import com.ixleria.core.CoreConfiguration;
import com.ixleria.core.alerts.Alert;
import com.ixleria.core.alerts.AlertID;
import com.ixleria.core.alerts.AlertMetadata;
import com.ixleria.core.alerts.AlertsFilterRequest;
import com.ixleria.core.alerts.ProductFilter;
import com.ixleria.core.alerts.TagFilter;
import com.ixleria.core.instances.DetailsViewInstance;
import com.ixleria.core.tags.RenameTag;
import com.ixleria.core.tags.Tag;
import com.ixleria.core.tags.TagOptions;
import com.ixleria.core.tags.TagResource;
import com.ixleria.core.user.ApplicationUser;
import com.ixleria.core.user.CreateApplicationUser;
import com.ixleria.core.user.CreateUser;
import com.ixleria.core.user.Permission;
import com.ixleria.core.user.User;
import com.ixleria.core.user.UserAlreadyExistException;
import com.ixleria.core.user.UserDoesNotExistException;
import com.ixleria.core.user.UserHasNoActiveDirectoryAccess;
import com.ixleria.core.user.UserPermission;
import com.ixleria.core.util.GlobalUtil;
import com.ixleria.cwf.model.AddProduct;
import com.ixleria.cwf.model.AggregatedFilter;
import com.ixleria.cwf.model.AlertSyncAlert;
import com.ixleria.cwf.model.CoreApplication;
import com.ixleria.cwf.model.CoreInstance;
import com.ixleria.cwf.model.CreateDatabase;
import com.ixleria.cwf.model.CreateLicense;
import com.ixleria.cwf.model.CreateTag;
import com.ixleria.cwf.model.Dashboard;
import com.ixleria.cwf.model.InstanceAlreadyExistsException;
import com.ixleria.cwf.model.InstanceSearchRequest;
import com.ixleria.cwf.model.InstanceSyncInstance;
import com.ixleria.cwf.model.InstanceViewInstance;
import com.ixleria.cwf.model.LicenseDetail;
import com.ixleria.cwf.model.LocalProduct;
import com.ixleria.cwf.model.Product;
import com.ixleria.cwf.model.RestCoreInstance;
import com.ixleria.cwf.model.RestCoreInstanceRequest;
import com.ixleria.cwf.model.Role;
import com.ixleria.cwf.model.SQLInstanceCounts;
import com.ixleria.cwf.model.SecuritySyncSecurity;
import com.ixleria.cwf.model.Setting;
import com.ixleria.cwf.model.TagDatabase;
import com.ixleria.cwf.model.UpdateProduct;
import com.ixleria.cwf.model.UpdateUser;
import com.ixleria.cwf.model.UpdateWidget;
import com.ixleria.cwf.model.ViewColumn;
import com.ixleria.cwf.model.WidgetSetting;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpStatus;
import org.apache.http.auth.Credentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.log4j.Logger;
import org.springframework.security.BadCredentialsException;

/**
 * Two failure styles recur below. Lookups catch RestException and rethrow it through
 * getRestException with a message key, keeping the original as the cause. Writes inspect the HTTP
 * code and throw for anything other than 200, so a 201 or 204 reply is also treated as a failure.
 */
public class CoreRestClient extends RestClient {

    protected static final Logger log = Logger.getLogger(CoreRestClient.class);

    /**
     * Static, so every CoreRestClient, including both singletons, shares this cached core services
     * URL. A null or empty value means it has not been loaded, and getServiceBaseUrl then reads it
     * from CoreConfiguration.
     */
    protected static String serviceBaseUrl;
    /**
     * Cached like serviceBaseUrl but filled by getDashboardServiceBaseUrl. No method here clears
     * it, so once it holds a non-empty value it keeps that value for the life of the class.
     */
    protected static String dashboardServiceBaseUrl;

    /**
     * Proxied instance returned by getInstance. Many Callables below reach back to it through
     * getInstance(), so that async work runs on this object, with the timeout re-enabled by that
     * call.
     */
    private static CoreRestClient _instance;
    /**
     * Separate proxied instance whose timeout is turned off. Because it is a different object from
     * _instance, disabling its timeout leaves the other instance untouched.
     */
    private static CoreRestClient _instanceWithoutTimeout;

    /**
     * Cached host value used only by getServiceHostUrl. getCoreServiceHost reads the configuration
     * directly and bypasses this field.
     */
    private static String serviceHostUrl;

    /**
     * The singleton accessors call this constructor and wrap the result with
     * GlobalUtil.generateProxyObject. Casting that result back to CoreRestClient requires the
     * proxy to be assignable to this class, or the cast throws ClassCastException.
     */
    public CoreRestClient() {
    }

    /**
     * Builds the shared instance on the first call, then calls enableTimeout on every call. A
     * caller therefore always receives it with the timeout on, even if something turned the
     * timeout off since the last fetch.
     */
    public static CoreRestClient getInstance() {

        if (_instance == null) {
            _instance = (CoreRestClient) (GlobalUtil.generateProxyObject(new CoreRestClient()));
        }
        _instance.enableTimeout();
        return _instance;
    }


    // Disable request timeout on this instance and return
    public static CoreRestClient getInstanceWithoutTimeout() {
        // Created lazily on first use, independently of _instance. disableTimeout runs on every
        // fetch, mirroring how getInstance re-enables the timeout.
        if (_instanceWithoutTimeout == null) {
            _instanceWithoutTimeout = (CoreRestClient) GlobalUtil.generateProxyObject(new CoreRestClient());
        }

        _instanceWithoutTimeout.disableTimeout();
        return _instanceWithoutTimeout;
    }


    /**
     * Async DELETE of /Instances/{id}. Unlike deleteInstance, this method makes no status check
     * itself.
     */
    public void deleteInstanceAsync(final Integer instanceId, final CallbackModel callbackModel) throws RestException {
        deleteAsync("/Instances/" + instanceId, callbackModel);
    }

    /**
     * Only HTTP 200 counts as success; any other code, such as 204 or 404, becomes a RestException
     * carrying the numeric code. A null instanceId is concatenated as the text "null", giving the
     * path /Instances/null.
     */
    public void deleteInstance(final Integer instanceId) throws RestException {
        RestResponse<Object> response = delete("/Instances/" + instanceId);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }

    /**
     * Passes false to loadProductsAsync, so the request goes to plain /Products without the
     * loadable query. getProductsAsync is the variant that adds loadable=true.
     */
    public void getAllProductsAsync(final CallbackModel callbackModel) throws RestException {
        loadProductsAsync(false, callbackModel);
    }

    public void getProductsAsync(final CallbackModel callbackModel) throws RestException {
        loadProductsAsync(true, callbackModel);
    }

    /**
     * Same mapping as the async pair: this method sends /Products, while getProducts passes true
     * and sends /Products?loadable=true. Results are deserialized as ArrayList<Product>.
     */
    public List<Product> getAllProducts() throws RestException {
        return loadProducts(false);
    }

    public List<Product> getProducts() throws RestException {
        return loadProducts(true);
    }

    /**
     * Builds the URI the same way loadProducts does; for example, loadAll=true gives
     * "/Products?loadable=true". It then hands the URI to getAsync with the ArrayList<Product>
     * type reference used for deserialization.
     */
    private void loadProductsAsync(boolean loadAll, final CallbackModel callbackModel) throws RestException {
        String productsURI = "/Products";
        if (loadAll) {
            productsURI += "?loadable=true";
        }
        getAsync(productsURI, new TypeReference<ArrayList<Product>>() {
        }, callbackModel);
    }

    /**
     * The list comes straight from getResultObject, with no status or null check. Any
     * RestException from get is rewrapped through getRestException with the installed-products
     * message key and the original exception as the cause.
     */
    private List<Product> loadProducts(boolean loadAll) throws RestException {
        try {
            String productsURI = "/Products";
            if (loadAll) {
                productsURI += "?loadable=true";
            }
            RestResponse<ArrayList<Product>> restResponse = get(productsURI, new TypeReference<ArrayList<Product>>() {
            });

            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-installed-products", x);
        }
    }


    /**
     * Async form of unRegisterSpecifiedProduct. It issues DELETE /Products/{id} and makes no
     * status check in this method.
     */
    public void unRegisterSpecifiedProductAsync(final Integer productId, final CallbackModel callbackModel) throws RestException {
        deleteAsync("/Products/" + productId, callbackModel);
    }

    /**
     * DELETE /Products/{id}. Any reply other than 200 throws a RestException that carries the
     * code.
     */
    public void unRegisterSpecifiedProduct(final Integer productId) throws RestException {
        RestResponse<Object> response = delete("/Products/" + productId);

        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }


    /**
     * Runs updateSpecificProduct inside the Callable, so its three-way status mapping also applies
     * to the async path. Those exceptions are thrown from call(), not from this method.
     */
    public void updateSpecificProductAsync(final int productId, final UpdateProduct updatedProduct, final CallbackModel callbackModel) throws RestException, InstanceAlreadyExistsException {
        executeAsync(new Callable<RestResponse<Product>>() {
            @Override
            public RestResponse<Product> call() throws Exception {
                return updateSpecificProduct(productId, updatedProduct);
            }
        }, callbackModel);
    }

    /**
     * PUT /Products/{id} with the update body. Status checks run in a fixed order. First, a 400
     * whose message equals "Product Instance already Exists", ignoring case, becomes
     * InstanceAlreadyExistsException. Any other 400 becomes Spring's unchecked
     * BadCredentialsException. Then any non-200 becomes a RestException. Swapping the first two
     * checks would report every duplicate as a credential error. On 200 the whole RestResponse is
     * returned, not just the Product.
     */
    public RestResponse<Product> updateSpecificProduct(int productId, UpdateProduct updatedProduct) throws RestException, InstanceAlreadyExistsException {
        RestResponse<Product> response = put("/Products/" + Integer.toString(productId), updatedProduct, new TypeReference<Product>() {
        });
        if (response.getHttpReturnCode() == HttpStatus.SC_BAD_REQUEST && response.getMessage().equalsIgnoreCase("Product Instance already Exists")) {
            throw new InstanceAlreadyExistsException("Product Instance already Exists");
        }
        if (response.getHttpReturnCode() == HttpStatus.SC_BAD_REQUEST) {
            throw new BadCredentialsException("Invalid Conection Credentials");

        }
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
        return response;

    }

    /**
     * Lazily loads the core services base URL from CoreConfiguration into the static cache. A null
     * or empty configured value throws RestException with the unable-to-get key, and an
     * IOException from the read is rewrapped with its own key. After a failure the cache holds
     * null or empty, which the next call treats as unloaded, so it retries.
     */
    @Override
    public String getServiceBaseUrl() throws RestException {
        try {
            if (serviceBaseUrl == null || serviceBaseUrl.isEmpty()) {
                serviceBaseUrl = CoreConfiguration.getIxleriaCoreServicesBaseUrl();
                if (serviceBaseUrl == null || serviceBaseUrl.isEmpty()) {
                    throw getRestException("Messages.unable-to-get-core-services-url");
                }
            }
            return serviceBaseUrl;
        } catch (IOException iox) {
            throw getRestException("Messages.exception-occurred-getting-core-services-url", iox);
        }

    }

    /**
     * Clears only the core services cache and reloads it at once. A configuration change becomes
     * visible immediately, and a missing value fails here rather than on the next request. The
     * dashboard and host caches are left untouched.
     */
    @Override
    public void refreshServiceBaseUrl() throws RestException {
        serviceBaseUrl = null;
        getServiceBaseUrl();
    }

    /**
     * Same lazy load and failure handling as getServiceBaseUrl, but for the dashboard services URL
     * and with its own message keys.
     */
    @Override
    public String getDashboardServiceBaseUrl() throws RestException {
        try {
            if (dashboardServiceBaseUrl == null || dashboardServiceBaseUrl.isEmpty()) {
                dashboardServiceBaseUrl = CoreConfiguration.getIxleriaDashboardServicesBaseUrl();
                if (dashboardServiceBaseUrl == null || dashboardServiceBaseUrl.isEmpty()) {
                    throw getRestException("Messages.unable-to-get-dashboard-services-url");
                }
            }
            return dashboardServiceBaseUrl;
        } catch (IOException iox) {
            throw getRestException("Messages.exception-occurred-getting-dashboard-services-url", iox);
        }

    }

    /**
     * Caches the core service host in serviceHostUrl, using the same reload-on-null-or-empty rule.
     * The missing-value case uses a Labels key rather than a Messages key.
     */
    public String getServiceHostUrl() throws RestException {
        try {
            if (serviceHostUrl == null || serviceHostUrl.isEmpty()) {
                serviceHostUrl = CoreConfiguration.getIxleriaCoreServiceHost();
                if (serviceHostUrl == null || serviceHostUrl.isEmpty()) {
                    throw getRestException("Labels.unable-to-get-core-host-url");
                }
            }
            return serviceHostUrl;
        } catch (IOException iox) {
            throw getRestException("Messages.exception-occurred-getting-core-services-url", iox);
        }

    }

    /**
     * Reads the host from CoreConfiguration on every call, without caching it and without a null
     * or empty check. Whatever is configured goes straight to the ProductData methods below, which
     * use it as their base URL.
     */
    public String getCoreServiceHost() throws RestException {
        try {
            return CoreConfiguration.getIxleriaCoreServiceHost();
        } catch (IOException iox) {
            throw getRestException("Messages.exception-occurred-getting-dashboard-services-url", iox);
        }

    }


    /**
     * Async GET /Version, deserialized as a String.
     */
    public void getVersionAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Version", new TypeReference<String>() {
        }, callbackModel);
    }

    /**
     * GET /Version. A failure is rewrapped with the core-services-version message key.
     */
    public String getVersion() throws RestException {
        try {
            RestResponse<String> restResponse = get("/Version", new TypeReference<String>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-core-services-version", x);
        }

    }


    /**
     * Async GET /Instances with no query, deserialized as a list of RestCoreInstance.
     */
    public void getInstancesAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Instances", new TypeReference<ArrayList<RestCoreInstance>>() {
        }, callbackModel);
    }

    /**
     * Calls the same /GetInstancesAllowedForCurrentUser endpoint as
     * getInstancesAllowedForCurrentUser, but deserializes each entry as RestCoreInstance instead
     * of DetailsViewInstance.
     */
    public List<RestCoreInstance> getInstancesForCurrentUser() throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/GetInstancesAllowedForCurrentUser", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Delegates with false, so the request is plain /Instances.
     */
    public List<RestCoreInstance> getInstances() throws RestException {
        return getInstances(false);

    }

    /**
     * Appends userSpecific=true only when the flag is true; false yields /Instances. The Boolean
     * is unboxed in the conditional, so it must not be null.
     */
    public List<RestCoreInstance> getInstances(Boolean userSpecific) throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Instances" + ((userSpecific) ? "?userSpecific=true" : ""), new TypeReference<ArrayList<RestCoreInstance>>() {
            });

            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Async form of getManagedInstances; the filter travels as the query string managed=true.
     */
    public void getManagedInstancesAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Instances?managed=true", new TypeReference<ArrayList<RestCoreInstance>>() {
        }, callbackModel);
    }

    /**
     * GET /Instances?managed=true. It shares the all-instances error key with the other instance
     * lookups.
     */
    public List<RestCoreInstance> getManagedInstances() throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Instances?managed=true", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Async counterpart that uses managed=false.
     */
    public void getUnmanagedInstancesAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Instances?managed=false", new TypeReference<ArrayList<RestCoreInstance>>() {
        }, callbackModel);
    }

    /**
     * GET /Instances?managed=false, with the same error handling as getManagedInstances.
     */
    public List<RestCoreInstance> getUnmanagedInstances() throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Instances?managed=false", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Async GET /Users with entries read as UserPermission. getUsersWithPermissionAsync calls the
     * same path but reads the entries as User.
     */
    public void getUsersAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Users", new TypeReference<ArrayList<UserPermission>>() {
        }, callbackModel);
    }

    /**
     * GET /Users as a UserPermission list. Errors reuse the all-instances message key.
     */
    public List<UserPermission> getUsers() throws RestException {
        try {
            RestResponse<ArrayList<UserPermission>> restResponse = get("/Users", new TypeReference<ArrayList<UserPermission>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Async GET /Users/{id}, read as a single User.
     */
    public void getUserAsync(int userId, final CallbackModel callbackModel) throws RestException {
        getAsync("/Users/" + userId, new TypeReference<User>() {
        }, callbackModel);
    }

    /**
     * GET /Users/{id}. A failure is rewrapped with the user-details key.
     */
    public User getUser(int userId) throws RestException {
        try {
            RestResponse<User> restResponse = get("/Users/" + userId, new TypeReference<User>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.user.details.not.fetched", x);
        }
    }

    /**
     * Same /Users request as getUsersAsync; only the element type, User, differs.
     */
    public void getUsersWithPermissionAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Users", new TypeReference<ArrayList<User>>() {
        }, callbackModel);

    }

    /**
     * Blocking form: same path, User elements, and the all-instances error key.
     */
    public List<User> getUsersWithPermission() throws RestException {
        try {
            RestResponse<ArrayList<User>> restResponse = get("/Users", new TypeReference<ArrayList<User>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Async GET /Applications, read as a CoreApplication list.
     */
    public void getApplicationsAsync(final CallbackModel callbackModel) throws RestException {
        getAsync("/Applications", new TypeReference<ArrayList<CoreApplication>>() {
        }, callbackModel);
    }

    /**
     * GET /Applications. A failure uses the applications message key.
     */
    public List<CoreApplication> getApplications() throws RestException {
        try {
            RestResponse<ArrayList<CoreApplication>> restResponse = get("/Applications", new TypeReference<ArrayList<CoreApplication>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-applications", x);
        }
    }

    /**
     * Builds /Applications/{id}/Instances?ismanaged=true. The query name here is ismanaged, unlike
     * the managed parameter used on /Instances.
     */
    public void getManagedInstancesForApplicationAsync(final int applicationId, final CallbackModel callbackModel) throws RestException {
        getAsync("/Applications/" + Integer.toString(applicationId) + "/Instances?ismanaged=true", new TypeReference<ArrayList<RestCoreInstance>>() {
        }, callbackModel);
    }

    /**
     * Blocking form; for example, applicationId 5 requests
     * /Applications/5/Instances?ismanaged=true.
     */
    public List<RestCoreInstance> getManagedInstancesForApplication(int applicationId) throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Applications/" + Integer.toString(applicationId) + "/Instances?ismanaged=true", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-application-instances", x);
        }
    }

    /**
     * Same application path, with ismanaged=false.
     */
    public void getNonManagedInstancesForApplicationAsync(int applicationId, final CallbackModel callbackModel) throws RestException {
        getAsync("/Applications/" + Integer.toString(applicationId) + "/Instances?ismanaged=false", new TypeReference<ArrayList<RestCoreInstance>>() {
        }, callbackModel);
    }

    /**
     * Blocking form of the unmanaged application lookup; it uses the same application-instances
     * error key as the managed one.
     */
    public List<RestCoreInstance> getNonManagedInstancesForApplication(int applicationId) throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Applications/" + Integer.toString(applicationId) + "/Instances?ismanaged=false", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-application-instances", x);
        }
    }

    /**
     * Async PUT with no body. The address is URL-encoded as UTF-8 and isactive is sent empty. A
     * null address fails in URLEncoder.encode before any request is made.
     */
    public void setUserEmailAddressAsync(int userId, String address, CallbackModel callbackModel) throws RestException {

        putAsync("/Users/" + userId + "?isactive=&email=" + URLEncoder.encode(address, StandardCharsets.UTF_8), callbackModel);

    }

    /**
     * Same query as the async form; for example, an address "a b+c" is sent as email=a+b%2Bc. A
     * RestException from put is rewrapped with a literal message rather than a message key.
     */
    public void setUserEmailAddress(int userId, String address) throws RestException {

        try {
            put("/Users/" + userId + "?isactive=&email=" + URLEncoder.encode(address, StandardCharsets.UTF_8));
        } catch (RestException x) {
            throw getRestException("Exception setting user email address", x);
        }

    }

    /**
     * Async POST /Inviteuser with the attribute map as the body. This method makes no status
     * check.
     */
    public void sendInviteMailAsync(Map<String, String> emailAttributes, CallbackModel callbackModel) throws RestException {
        postAsync("/Inviteuser", emailAttributes, new TypeReference<UserPermission>() {
        }, callbackModel);
    }

    /**
     * Only a 200 reply counts as success; anything else throws a RestException with the code. The
     * deserialized UserPermission is not returned.
     */
    public void sendInviteMail(Map<String, String> emailAttributes) throws RestException {
        RestResponse<UserPermission> response = post("/Inviteuser", emailAttributes, new TypeReference<UserPermission>() {
        });
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }

    /**
     * The Callable reaches the client through getInstance() rather than this. Its checks run in
     * order: 400, then 409, then any other non-200, and finally a non-null result is required.
     * Unlike createUser there is no 401 branch, so a 401 surfaces as a plain RestException. On
     * success, call() returns the whole response, not just the UserPermission.
     */
    public void createUserAsync(final CreateUser user, final CallbackModel callbackModel) throws RestException, UserDoesNotExistException, UserAlreadyExistException {
        executeAsync(new Callable<RestResponse<UserPermission>>() {
            @Override
            public RestResponse<UserPermission> call() throws Exception {
                RestResponse<UserPermission> response = CoreRestClient.getInstance().post("/Users", user, new TypeReference<UserPermission>() {
                });

                if (response.getHttpReturnCode() == HttpStatus.SC_BAD_REQUEST) {
                    throw new UserDoesNotExistException("Added user does not exist in windows domain.");
                } else if (response.getHttpReturnCode() == HttpStatus.SC_CONFLICT) {
                    throw new UserAlreadyExistException("There is already a user with same account.");
                } else if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                    throw new RestException("Server returned " + response.getHttpReturnCode());
                }

                final UserPermission result = response.getResultObject();
                if (result == null) {
                    throw new RestException("Server did not receive a valid response object");
                }
                return response;
            }
        }, callbackModel);
    }

    /**
     * Status checks run in order. A 400 means the account was not found in the domain, and a 409
     * means a duplicate. A 401 means the service account lacks directory access, and any other
     * non-200 is a RestException. A 200 with no deserialized body also throws, so callers never
     * receive null.
     */
    public UserPermission createUser(CreateUser user) throws RestException, UserDoesNotExistException, UserAlreadyExistException, UserHasNoActiveDirectoryAccess {
        RestResponse<UserPermission> response = post("/Users", user, new TypeReference<UserPermission>() {
        });
        if (response.getHttpReturnCode() == HttpStatus.SC_BAD_REQUEST) {
            throw new UserDoesNotExistException("Added user does not exist in windows domain.");
        } else if (response.getHttpReturnCode() == HttpStatus.SC_CONFLICT) {
            throw new UserAlreadyExistException("There is already a user with same account.");
        } else if (response.getHttpReturnCode() == HttpStatus.SC_UNAUTHORIZED) {
            throw new UserHasNoActiveDirectoryAccess("Service account does not have access to Active Directory.");
        } else if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }

        final UserPermission result = response.getResultObject();
        if (result == null) {
            throw new RestException("Server did not receive a valid response object");
        }
        return result;
    }

    /**
     * POST /Products/Register with no status or null check. The caller gets the raw response and
     * must inspect the code itself.
     */
    public RestResponse<AddProduct> registerProduct(AddProduct product) throws RestException {
        RestResponse<AddProduct> response = post("/Products/Register", product, new TypeReference<AddProduct>() {
        });
        return response;
    }

    /**
     * POST /Permissions with the permission as the body; only a 200 reply counts as success.
     */
    public void assignPermission(Permission permission) throws RestException, UnauthorizedException {
        RestResponse<Object> response = post("/Permissions", permission, new TypeReference<Object>() {
        });
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }

    /**
     * The result is read before the status check, but the status is tested first. A non-200 reply
     * therefore throws with its code even if a body was parsed, and only a 200 with a null body
     * raises the invalid-response error.
     */
    public ApplicationUser addUserToApplication(int applicationId, CreateApplicationUser createRequest) throws RestException {
        RestResponse<ApplicationUser> response = post("/Applications/" + applicationId + "/Users", createRequest, new TypeReference<ApplicationUser>() {
        });
        ApplicationUser result = response.getResultObject();

        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }

        if (result == null) {
            throw new RestException("Server did not receive a valid response object");
        }

        return result;
    }

    /**
     * Sends the id list as the body of a PUT to /Users with method=delete in the query. A 401
     * becomes UnauthorizedException, and any other non-200 becomes a RestException.
     */
    public void deleteUsers(List<Integer> userIds) throws RestException, UnauthorizedException {

        RestResponse<Object> response = put("/Users?method=delete", userIds);
        if (response.getHttpReturnCode() == HttpStatus.SC_UNAUTHORIZED) {
            throw new UnauthorizedException("User cannot delete a Group that he belongs");
        } else if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }

    }

    /**
     * Posts the update to /Users/{id}/Permissions. The checks run in this order: 401 maps to
     * UnauthorizedException, 400 to UserDoesNotExistException, and any other non-200 to
     * RestException.
     */
    public void updateUser(int userId, UpdateUser updateUser) throws RestException, UserDoesNotExistException, UnauthorizedException {
        RestResponse<Object> restResponse = post("/Users/" + userId + "/Permissions", updateUser, new TypeReference<Object>() {
        });
        if (restResponse.getHttpReturnCode() == HttpStatus.SC_UNAUTHORIZED) {
            throw new UnauthorizedException("User cannot edit a Group that he belongs");
        } else if (restResponse.getHttpReturnCode() == HttpStatus.SC_BAD_REQUEST) {
            throw new UserDoesNotExistException("User being added does not exist in the domain");
        } else if (restResponse.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + restResponse.getHttpReturnCode());
        }


    }

    /**
     * Returns true only on 200, and every other code throws. The method never returns false, so
     * callers can rely on success being signalled by the absence of an exception.
     */
    public boolean deletePermission(Integer permissionId) throws RestException {
        RestResponse<Object> response = delete("/Permissions/" + permissionId);

        if (response.getHttpReturnCode() == HttpStatus.SC_OK)
            return true;
        else {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }

    /**
     * Async PUT to /Instances/{id}/Tags with action=ADD and the tags as the body.
     */
    public void addTagsToInstanceAsync(int instanceId, List<Tag> tags, CallbackModel callbackModel) throws RestException {
        putAsync("/Instances/" + instanceId + "/Tags?action=ADD", tags, callbackModel);
    }

    /**
     * Same path and body, with action=DELETE.
     */
    public void removeTagsFromInstanceAsync(int instanceId, List<Tag> tags, CallbackModel callbackModel) throws RestException {
        putAsync("/Instances/" + instanceId + "/Tags?action=DELETE", tags, callbackModel);
    }

    /**
     * Same path and body, with no action parameter.
     */
    public void setInstanceTagsAsync(int instanceId, List<Tag> tags, CallbackModel callbackModel) throws RestException {
        putAsync("/Instances/" + instanceId + "/Tags", tags, callbackModel);
    }

    /**
     * Blocking add. The response code is not checked here, so only a RestException thrown by put
     * itself reaches the caller.
     */
    public void addTagsToInstance(int instanceId, List<Tag> tags) throws RestException {
        put("/Instances/" + instanceId + "/Tags?action=ADD", tags);
    }

    /**
     * Blocking remove; like addTagsToInstance, it makes no status check.
     */
    public void removeTagsFromInstance(int instanceId, List<Tag> tags) throws RestException {
        put("/Instances/" + instanceId + "/Tags?action=DELETE", tags);
    }

    /**
     * Blocking PUT to the Tags path without an action query, and with no status check.
     */
    public void setInstanceTags(int instanceId, List<Tag> tags) throws RestException {
        put("/Instances/" + instanceId + "/Tags", tags);
    }

    /**
     * The Callable fetches /Status through getInstance() and rewraps a RestException with the
     * service-status key via that same instance. call() returns the raw response.
     */
    public void getServiceStatusAsync(final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<ServiceStatusResponse>>() {

            @Override
            public RestResponse<ServiceStatusResponse> call() throws Exception {
                try {
                    RestResponse<ServiceStatusResponse> restResponse = getInstance().get("/Status",
                            new TypeReference<ServiceStatusResponse>() {
                            });
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-core-services-service-status", x);
                }
            }
        }, callbackModel);
    }

    /**
     * GET /Status, returning only the deserialized ServiceStatusResponse.
     */
    public ServiceStatusResponse getServiceStatus() throws RestException {
        try {
            RestResponse<ServiceStatusResponse> restResponse = get("/Status", new TypeReference<ServiceStatusResponse>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-core-services-service-status", x);
        }
    }

    // add tags
    public void addTagsAsync(final List<Tag> tags, CallbackModel callbackModel) throws RestException {
        // Takes Tag objects, whereas addTags takes CreateTag, and reads the reply as a plain
        // Object. Inside call(), a non-200 reply throws a RestException built from the Labels key
        // and the code.
        executeAsync(new Callable<RestResponse<Object>>() {

            @Override
            public RestResponse<Object> call() throws Exception {
                RestResponse<Object> response = CoreRestClient.getInstance()
                        .post("/Tags", tags, new TypeReference<Object>() {
                        });
                if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                    throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
                }

                return response;
            }
        }, callbackModel);
    }

    /**
     * POST /Tags and return the created tags as deserialized. Anything but 200 throws with the
     * Labels server-returned key plus the numeric code.
     */
    public List<Tag> addTags(List<CreateTag> tags) throws RestException {
        RestResponse<ArrayList<Tag>> response = post("/Tags", tags, new TypeReference<ArrayList<Tag>>() {
        });

        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }

        return response.getResultObject();
    }

    /**
     * The Callable fetches /Roles through getInstance(), logs the list at info level and returns
     * the response. A failure reuses the service-status message key.
     */
    public void getRolesAsync(final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<List<Role>>>() {

            @Override
            public RestResponse<List<Role>> call() throws Exception {
                try {
                    RestResponse<List<Role>> restResponse = getInstance().get("/Roles", new TypeReference<List<Role>>() {
                    });
                    final List<Role> roles = restResponse.getResultObject();
                    log.info(roles);
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-core-services-service-status", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Same request and info logging as the async form, but returns only the role list.
     */
    public List<Role> getRoles() throws RestException {
        try {
            RestResponse<List<Role>> restResponse = get("/Roles", new TypeReference<List<Role>>() {
            });
            List<Role> roles = restResponse.getResultObject();
            log.info(roles);

            return roles;
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-core-services-service-status", x);
        }
    }

    /**
     * Builds the query from five optional filter strings. A null request leaves all five empty, so
     * the bare /GetFilteredAlerts path is requested, and null or empty fields are skipped.
     * firstParameter makes the first present field use "?" and later ones "&". For example,
     * product "SQL" with severity "High, Low" gives
     * /GetFilteredAlerts?products=SQL&severities=High%2C+Low, because URLEncoder turns the comma
     * into %2C and the space into +.
     */
    public List<Alert> getFilteredAlerts(AlertsFilterRequest alertsFilterRequest) throws RestException {
        String products = "";
        String categories = "";
        String severities = "";
        String metrics = "";
        String tags = "";
        if (null != alertsFilterRequest) {
            products = alertsFilterRequest.getProduct();
            categories = alertsFilterRequest.getCategory();
            severities = alertsFilterRequest.getSeverity();
            metrics = alertsFilterRequest.getMetric();
            tags = alertsFilterRequest.getTag();
        }

        StringBuilder sb = new StringBuilder("/GetFilteredAlerts");
        boolean firstParameter = true;
        if (!Strings.isNullOrEmpty(products)) {
            sb.append("?").append("products=").append(URLEncoder.encode(products, StandardCharsets.UTF_8));
            firstParameter = false;
        }
        if (!Strings.isNullOrEmpty(categories)) {
            sb.append((firstParameter) ? "?" : "&").append("categories=").append(URLEncoder.encode(categories, StandardCharsets.UTF_8));
            firstParameter = false;
        }
        if (!Strings.isNullOrEmpty(severities)) {
            sb.append((firstParameter) ? "?" : "&").append("severities=").append(URLEncoder.encode(severities, StandardCharsets.UTF_8));
            firstParameter = false;
        }
        if (!Strings.isNullOrEmpty(metrics)) {
            sb.append((firstParameter) ? "?" : "&").append("metrics=").append(URLEncoder.encode(metrics, StandardCharsets.UTF_8));
            firstParameter = false;
        }
        if (!Strings.isNullOrEmpty(tags)) {
            sb.append((firstParameter) ? "?" : "&").append("tags=").append(URLEncoder.encode(tags, StandardCharsets.UTF_8));
            firstParameter = false;
        }
        // Only the request sits inside the try. The encoding above uses the Charset overload of
        // URLEncoder.encode, which declares no checked exception.
        try {
            RestResponse<List<Alert>> response = get(sb.toString(), new TypeReference<List<Alert>>() {
            });
            return response.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-list-of-alerts", x);
        }
    }

    /**
     * The Callable requests /GetProductsForCurrentUser through getInstance(). A failure is
     * rewrapped with the alerts-list key.
     */
    public void getProductFiltersAsync(final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<List<ProductFilter>>>() {

            @Override
            public RestResponse<List<ProductFilter>> call() throws Exception {
                try {
                    RestResponse<List<ProductFilter>> response = getInstance().get("/GetProductsForCurrentUser", new TypeReference<List<ProductFilter>>() {
                    });
                    return response;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-list-of-alerts", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Blocking product-filter lookup with the same path and error key.
     */
    public List<ProductFilter> getProductFilters() throws RestException {
        try {
            RestResponse<List<ProductFilter>> response = get("/GetProductsForCurrentUser", new TypeReference<List<ProductFilter>>() {
            });
            return response.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-list-of-alerts", x);
        }
    }

    /**
     * GET /GlobalTags with entries read as TagFilter. A failure reuses the alerts-list key.
     */
    public List<TagFilter> getTagFilters() throws RestException {
        try {
            RestResponse<List<TagFilter>> response = get("/GlobalTags", new TypeReference<List<TagFilter>>() {
            });
            return response.getResultObject();
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-list-of-alerts", x);
        }
    }

    /**
     * Uses POST with the alert id collection as the body and reads back a list of AlertMetadata,
     * running through getInstance() inside a Callable.
     */
    public void getAlertsMetadataAsync(final Collection<AlertID> request, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<ArrayList<AlertMetadata>>>() {

            @Override
            public RestResponse<ArrayList<AlertMetadata>> call() throws Exception {
                try {
                    RestResponse<ArrayList<AlertMetadata>> restResponse = getInstance().post("/AlertsMetadata", request,
                            new TypeReference<ArrayList<AlertMetadata>>() {
                            });
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-alerts-metadata", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Blocking form that returns only the metadata list. A failure uses the alerts-metadata key.
     */
    public List<AlertMetadata> getAlertsMetadata(final Collection<AlertID> request) throws RestException {
        try {
            RestResponse<ArrayList<AlertMetadata>> restResponse = post("/AlertsMetadata", request,
                    new TypeReference<ArrayList<AlertMetadata>>() {
                    });
            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-alerts-metadata", x);
        }
    }

    /**
     * Requests /Instances on the supplied product base URL rather than the core URL. It runs
     * through getInstance() inside a Callable, logs the list at info level and returns the
     * response.
     */
    public void getInstanceViewInstancesAsync(final String productBaseURL, final String viewKey, final AggregatedFilter aggregatedFilter, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<List<InstanceViewInstance>>>() {

            @Override
            public RestResponse<List<InstanceViewInstance>> call() throws Exception {
                try {
                    RestResponse<List<InstanceViewInstance>> restResponse = getInstance().getWithProductBaseURL(productBaseURL, "/Instances",
                            new TypeReference<List<InstanceViewInstance>>() {
                            });
                    final List<InstanceViewInstance> instances = restResponse.getResultObject();
                    log.info(instances);
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-instance-details", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Blocking form: GET /Instances on the product base URL without credentials, logging the
     * result at info level before returning it.
     */
    public List<InstanceViewInstance> getInstanceViewInstances(String productBaseURL, String viewKey, AggregatedFilter aggregatedFilter) throws RestException {
        try {
            RestResponse<List<InstanceViewInstance>> restResponse = getWithProductBaseURL(productBaseURL, "/Instances",
                    new TypeReference<List<InstanceViewInstance>>() {
                    });
            final List<InstanceViewInstance> instances = restResponse.getResultObject();
            log.info(instances);
            return instances;
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-instance-details", x);
        }
    }

    /**
     * Async GET /GetInstancesAllowedForCurrentUser, with entries read as DetailsViewInstance.
     */
    public void getInstancesAllowedForCurrentUserAsync(final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<List<DetailsViewInstance>>>() {

            @Override
            public RestResponse<List<DetailsViewInstance>> call() throws Exception {
                try {
                    RestResponse<List<DetailsViewInstance>> restResponse = getInstance().get("/GetInstancesAllowedForCurrentUser",
                            new TypeReference<List<DetailsViewInstance>>() {
                            });
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-instance-details", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Blocking form that returns the list as deserialized.
     */
    public List<DetailsViewInstance> getInstancesAllowedForCurrentUser() throws RestException {
        try {
            RestResponse<List<DetailsViewInstance>> restResponse = get("/GetInstancesAllowedForCurrentUser",
                    new TypeReference<List<DetailsViewInstance>>() {
                    });
            List<DetailsViewInstance> instances = restResponse.getResultObject();
            return instances;
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-instance-details", x);
        }
    }

    /**
     * No by-id endpoint is called. The Callable fetches the whole allowed list, scans it, and
     * wraps the first entry whose id equals instanceId in a new 200 RestResponse. When nothing
     * matches, call() returns null rather than an error response.
     */
    public void getInstanceAllowedForCurrentUserByIdAsync(final int instanceId, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<DetailsViewInstance>>() {

            @Override
            public RestResponse<DetailsViewInstance> call() throws Exception {
                try {
                    RestResponse<List<DetailsViewInstance>> restResponse = getInstance().get("/GetInstancesAllowedForCurrentUser",
                            new TypeReference<List<DetailsViewInstance>>() {
                            });
                    List<DetailsViewInstance> instances = restResponse.getResultObject();
                    for (DetailsViewInstance instance : instances) {
                        if (instance.getId() == instanceId) {
                            return new RestResponse<DetailsViewInstance>(HttpStatus.SC_OK, instance);
                        }
                    }
                    return null;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-instance-details", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Fetches the full allowed list and returns the first entry with a matching id, or null when
     * none matches, so each lookup costs one full list request. For instanceId 7 and a list with
     * ids 3, 7 and 9, the second entry is returned after two comparisons.
     */
    public DetailsViewInstance getInstanceAllowedForCurrentUserById(int instanceId) throws RestException {
        try {
            RestResponse<List<DetailsViewInstance>> restResponse = get("/GetInstancesAllowedForCurrentUser",
                    new TypeReference<List<DetailsViewInstance>>() {
                    });
            final List<DetailsViewInstance> instances = restResponse.getResultObject();
            for (final DetailsViewInstance instance : instances) {
                if (instance.getId() == instanceId) {
                    return instance;
                }
            }
            return null;
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-instance-details", x);
        }
    }

    /**
     * Like the by-id variant, but names are compared ignoring case, so "sql01" matches an instance
     * named "SQL01". The first match wins, and no match makes call() return null.
     */
    public void getInstanceAllowedForCurrentUserByNameAsync(final String instanceName, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<DetailsViewInstance>>() {

            @Override
            public RestResponse<DetailsViewInstance> call() throws Exception {
                try {
                    RestResponse<List<DetailsViewInstance>> restResponse = getInstance().get("/GetInstancesAllowedForCurrentUser",
                            new TypeReference<List<DetailsViewInstance>>() {
                            });
                    List<DetailsViewInstance> instances = restResponse.getResultObject();
                    for (DetailsViewInstance instance : instances) {
                        if (instance.getName().equalsIgnoreCase(instanceName)) {
                            return new RestResponse<DetailsViewInstance>(HttpStatus.SC_OK, instance);
                        }
                    }
                    return null;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-instance-details", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Blocking name lookup: returns the first case-insensitive name match, or null.
     */
    public DetailsViewInstance getInstanceAllowedForCurrentUserByName(String instanceName) throws RestException {
        try {
            RestResponse<List<DetailsViewInstance>> restResponse = get("/GetInstancesAllowedForCurrentUser",
                    new TypeReference<List<DetailsViewInstance>>() {
                    });
            List<DetailsViewInstance> instances = restResponse.getResultObject();
            for (DetailsViewInstance instance : instances) {
                if (instance.getName().equalsIgnoreCase(instanceName)) {
                    return instance;
                }
            }
            return null;
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-instance-details", x);
        }
    }


    // Sync instances
    public void syncProductInstancesAsync(final String productBaseURL, final List<InstanceSyncInstance> instances, final Credentials creds, final CallbackModel callbackModel) throws RestException {
        // Posts the instance list to /Instances on the product base URL with the given
        // credentials, via getInstance(). A non-200 reply throws from call() with the Labels key
        // and the code.
        executeAsync(new Callable<RestResponse<Object>>() {

            @Override
            public RestResponse<Object> call() throws Exception {
                RestResponse<Object> response = CoreRestClient.getInstance()
                        .postWithProductBaseURL(productBaseURL, "/Instances", instances, new TypeReference<Object>() {
                        }, creds);
                if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                    throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
                }

                return response;
            }
        }, callbackModel);
    }

    /**
     * Blocking instance sync with the same endpoint, credentials and 200-only rule.
     */
    public void syncProductInstances(String productBaseURL, List<InstanceSyncInstance> instances, Credentials creds) throws RestException {
        RestResponse<Object> response = postWithProductBaseURL(productBaseURL, "/Instances", instances, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }


    // Sync licensing
    public void syncProductLicenses(String productBaseURL, CreateLicense license, Credentials creds) throws RestException {
        // Posts one license object to /License on the product base URL with credentials; only a
        // 200 reply counts as success.
        RestResponse<Object> response = postWithProductBaseURL(productBaseURL, "/License", license, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }


    // Sync tags
    public void syncProductTags(String productBaseURL, List<CreateTag> tags, Credentials creds) throws RestException {
        // Posts the tag list to /Tags on the product base URL; only a 200 reply counts as success.
        RestResponse<Object> response = postWithProductBaseURL(productBaseURL, "/Tags", tags, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }


    // Sync resources
    public void syncResources(String productBaseURL, TagResource resources, Credentials creds) throws RestException {
        // Posts the TagResource to /Tags/Resources on the product base URL; only a 200 reply
        // counts as success.
        RestResponse<Object> response = postWithProductBaseURL(productBaseURL, "/Tags/Resources", resources, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }


    // sync security configurations
    public void syncProductSecurityAsync(final String productBaseURL, final List<SecuritySyncSecurity> syncSecurityList, final Credentials creds, final CallbackModel callbackModel) throws RestException {
        // Async security sync to /SecurityConfigurations on the product base URL through
        // getInstance(). A non-200 reply throws inside call().
        executeAsync(new Callable<RestResponse<Object>>() {

            @Override
            public RestResponse<Object> call() throws Exception {
                RestResponse<Object> response = CoreRestClient.getInstance()
                        .postWithProductBaseURL(productBaseURL, "/SecurityConfigurations", syncSecurityList, new TypeReference<Object>() {
                        }, creds);
                if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                    throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
                }

                return response;
            }
        }, callbackModel);
    }

    /**
     * Blocking security sync with the same endpoint and status rule.
     */
    public void syncProductSecurity(String productBaseURL, List<SecuritySyncSecurity> syncSecurityList, Credentials creds) throws RestException {
        RestResponse<Object> response = postWithProductBaseURL(productBaseURL, "/SecurityConfigurations", syncSecurityList, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }


    // Sync alerts
    public void syncProductAlertsAsync(final String productBaseURL, final List<AlertSyncAlert> syncAlertList, final Credentials creds, final CallbackModel callbackModel) throws RestException {
        // Async alert sync to /Alerts on the product base URL. The 200 check runs inside call().
        executeAsync(new Callable<RestResponse<Object>>() {

            @Override
            public RestResponse<Object> call() throws Exception {
                RestResponse<Object> response = CoreRestClient.getInstance()
                        .postWithProductBaseURL(productBaseURL, "/Alerts", syncAlertList, new TypeReference<Object>() {
                        }, creds);
                if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                    throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
                }

                return response;
            }
        }, callbackModel);
    }

    /**
     * Blocking alert sync; only a 200 reply counts as success.
     */
    public void syncProductAlerts(String productBaseURL, List<AlertSyncAlert> syncAlertList, Credentials creds) throws RestException {
        RestResponse<Object> response = postWithProductBaseURL(productBaseURL, "/Alerts", syncAlertList, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }

    /**
     * Credential-less async POST. It calls executeRequest directly with a new HttpPost and null
     * credentials, makes no status check, and returns the raw typed response from call().
     */
    public <T> void postWithProductBaseURLAsync(final String productBaseURL, final String methodCallUrl, final Object requestObject
            , final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return CoreRestClient.getInstance().executeRequest(productBaseURL, new HttpPost(), methodCallUrl, requestObject, responseObjectTypeReference, null);
            }
        }, callbackModel);
    }

    /**
     * Blocking credential-less POST, equivalent to the five-argument overload with creds set to
     * null.
     */
    public <T> RestResponse<T> postWithProductBaseURL(String productBaseURL, String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequest(productBaseURL, new HttpPost(), methodCallUrl, requestObject, responseObjectTypeReference, null);
    }

    /**
     * Async POST with credentials, delegating to the credentialed postWithProductBaseURL on the
     * shared instance.
     */
    public <T> void postWithProductBaseURLAsync(final String productBaseURL, final String methodCallUrl, final Object requestObject
            , final TypeReference<T> responseObjectTypeReference, final Credentials creds, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return CoreRestClient.getInstance()
                        .postWithProductBaseURL(productBaseURL, methodCallUrl, requestObject, responseObjectTypeReference, creds);
            }
        }, callbackModel);
    }

    /**
     * Every sync method above funnels through here. Each call builds a new HttpPost, targets the
     * product base URL instead of the core URL, and passes the supplied credentials through to
     * executeRequest.
     */
    public <T> RestResponse<T> postWithProductBaseURL(String productBaseURL, String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference, Credentials creds) throws RestException {
        return executeRequest(productBaseURL, new HttpPost(), methodCallUrl, requestObject, responseObjectTypeReference, creds);
    }

    /**
     * Async GET /InstanceCounts on the product base URL. It logs the counts at info level and
     * rewraps a failure with the instance-counts key.
     */
    public void getInstanceCountsAsync(final String productBaseURL, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<SQLInstanceCounts>>() {

            @Override
            public RestResponse<SQLInstanceCounts> call() throws Exception {
                try {
                    RestResponse<SQLInstanceCounts> restResponse = getInstance().getWithProductBaseURL(productBaseURL, "/InstanceCounts",
                            new TypeReference<SQLInstanceCounts>() {
                            });
                    final SQLInstanceCounts instanceCounts = restResponse.getResultObject();
                    log.info(instanceCounts);
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-instance-counts", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Blocking form that returns only the SQLInstanceCounts object.
     */
    public SQLInstanceCounts getInstanceCounts(String productBaseURL) throws RestException {
        try {
            RestResponse<SQLInstanceCounts> restResponse = getWithProductBaseURL(productBaseURL, "/InstanceCounts",
                    new TypeReference<SQLInstanceCounts>() {
                    });
            final SQLInstanceCounts instanceCounts = restResponse.getResultObject();
            log.info(instanceCounts);
            return instanceCounts;
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-instance-counts", x);
        }
    }

    /**
     * Calls the parent's executeRequest explicitly through super, so the GET and PUT helpers below
     * go straight to the inherited request logic. Every shown caller passes a newly built request
     * object.
     */
    private <T> RestResponse<T> executeRequestWithProductBaseURL(String productBaseURL, final HttpRequestBase
            httpRequest, final String methodCallUrl, final Object requestObject,
                                                                 final TypeReference<T> responseObjectTypeReference, final Credentials credentials) throws RestException {
        return super.executeRequest(productBaseURL, httpRequest, methodCallUrl, requestObject,
                responseObjectTypeReference, credentials);
    }

    /**
     * Async credential-less GET through the shared instance.
     */
    public <T> void getWithProductBaseURLAsync(final String productBaseURL, final String methodCallUrl
            , final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return CoreRestClient.getInstance().getWithProductBaseURL(productBaseURL, methodCallUrl, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * Forwards with null credentials.
     */
    public <T> RestResponse<T> getWithProductBaseURL(String productBaseURL, String methodCallUrl, TypeReference<T> responseObjectTypeReference) throws RestException {
        return this.getWithProductBaseURL(productBaseURL, methodCallUrl, responseObjectTypeReference, null);
    }

    /**
     * This overload's Callable calls getWithProductBaseURL on the object that scheduled it rather
     * than on getInstance(), so it runs on whichever client made the call.
     */
    public <T> void getWithProductBaseURLAsync(final String productBaseURL, final String methodCallUrl
            , final TypeReference<T> responseObjectTypeReference, final Credentials credentials, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getWithProductBaseURL(productBaseURL, methodCallUrl, responseObjectTypeReference, credentials);
            }
        }, callbackModel);
    }

    /**
     * GET with no body: requestObject is null, and each call builds a new HttpGet.
     */
    public <T> RestResponse<T> getWithProductBaseURL(String productBaseURL, String methodCallUrl, TypeReference<T> responseObjectTypeReference, Credentials credentials) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpGet(), methodCallUrl, null, responseObjectTypeReference, credentials);
    }

    /**
     * Async view update, run through getInstance().
     */
    public <T> void updateViewConfigAsync(final String productBaseURL, final String methodCallUrl, final List<ViewColumn> view, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().updateViewConfig(productBaseURL, methodCallUrl, view, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * PUTs the column list to methodCallUrl on the product base URL and returns the raw response,
     * leaving status handling to the caller.
     */
    public <T> RestResponse<T> updateViewConfig(String productBaseURL, String methodCallUrl, List<ViewColumn> view, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, view, responseObjectTypeReference, null);
    }

    /**
     * Async visibility update, run through getInstance().
     */
    public <T> void updateDashboardVisibilityAsync(final String productBaseURL, final String methodCallUrl, final String visibility, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().updateDashboardVisibility(productBaseURL, methodCallUrl, visibility, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * PUT with the visibility string itself as the body, with no credentials and no status check.
     */
    public <T> RestResponse<T> updateDashboardVisibility(String productBaseURL, String methodCallUrl, String visibility, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, visibility, responseObjectTypeReference, null);
    }

    /**
     * Async widget update, run through getInstance().
     */
    public <T> void updateWidgetSettingsAsync(final String productBaseURL, final String methodCallUrl, final UpdateWidget widget, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().updateWidgetSettings(productBaseURL, methodCallUrl, widget, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * PUTs the UpdateWidget body and returns the raw typed response.
     */
    public <T> RestResponse<T> updateWidgetSettings(String productBaseURL, String methodCallUrl, UpdateWidget widget, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, widget, responseObjectTypeReference, null);
    }

    /**
     * Passes null for both the type reference and the credentials, then accepts only a 200 reply;
     * the check runs inside call().
     */
    public void updateUserWidgetSettingsAsync(final String productBaseURL, final String methodCallUrl, final WidgetSetting widgetSetting, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<Object>>() {
            @Override
            public RestResponse<Object> call() throws Exception {
                RestResponse<Object> response = getInstance().executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, widgetSetting, null, null);
                if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                    throw new RestException("Server returned " + response.getHttpReturnCode());
                }
                return response;
            }
        }, callbackModel);
    }

    /**
     * Blocking form with the same null type reference and 200-only rule.
     */
    public void updateUserWidgetSettings(String productBaseURL, String methodCallUrl, WidgetSetting widgetSetting) throws RestException {
        RestResponse<Object> response = executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, widgetSetting, null, null);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }

    /**
     * Calls getUserWidgetSetting on this object, not on getInstance().
     */
    public <T> void getUserWidgetSettingAsync(final String productBaseURL, final String methodCallUrl, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getUserWidgetSetting(productBaseURL, methodCallUrl, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * GET with no body and no credentials, returning the raw typed response.
     */
    public <T> RestResponse<T> getUserWidgetSetting(String productBaseURL, String methodCallUrl, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpGet(), methodCallUrl, null, responseObjectTypeReference, null);
    }


    /**
     * Async tab-order update, run through getInstance().
     */
    public <T> void updateTabOrderAsync(final String productBaseURL, final String methodCallUrl, final List<Setting> tabOrders, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().updateTabOrder(productBaseURL, methodCallUrl, tabOrders, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * PUTs the Setting list as the body.
     */
    public <T> RestResponse<T> updateTabOrder(String productBaseURL, String methodCallUrl, List<Setting> tabOrders, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, tabOrders, responseObjectTypeReference, null);
    }

    /**
     * Async reset, run through getInstance().
     */
    public <T> void resetTabOrderAsync(final String productBaseURL, final String methodCallUrl, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().resetTabOrder(productBaseURL, methodCallUrl, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * A PUT with a null body, so only methodCallUrl distinguishes this request from
     * updateTabOrder.
     */
    public <T> RestResponse<T> resetTabOrder(String productBaseURL, String methodCallUrl, TypeReference<T> responseObjectTypeReference) throws RestException {
        return executeRequestWithProductBaseURL(productBaseURL, new HttpPut(), methodCallUrl, null, responseObjectTypeReference, null);
    }

    /**
     * Async version of getProductInstances; it builds the URL the same way and runs through
     * getInstance().
     */
    public void getProductInstancesAsync(final String productName, final String version, final String instanceName, final CallbackModel callbackModel) throws RestException {
        executeAsync(new Callable<RestResponse<ArrayList<Product>>>() {
            @Override
            public RestResponse<ArrayList<Product>> call() throws Exception {
                try {
                    RestResponse<ArrayList<Product>> restResponse = getInstance().get("/Products/" + URLEncoder.encode(productName, StandardCharsets.UTF_8) + "?version=" + URLEncoder.encode(String.valueOf(version), StandardCharsets.UTF_8) + "&instancename=" + URLEncoder.encode(String.valueOf(instanceName), StandardCharsets.UTF_8), new TypeReference<ArrayList<Product>>() {
                    });
                    return restResponse;

                } catch (RestException x) {
                    throw getInstance().getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
                }
            }
        }, callbackModel);
    }

    /**
     * Each piece of the URL is encoded. version and instanceName pass through String.valueOf
     * first, so a null becomes the literal text "null" in the query, while productName is encoded
     * directly and must not be null. For example, "My App", "2.0" and "db 1" give
     * /Products/My+App?version=2.0&instancename=db+1.
     */
    public List<Product> getProductInstances(String productName, String version, String instanceName) throws RestException {
        try {
            RestResponse<ArrayList<Product>> restResponse = get("/Products/" + URLEncoder.encode(productName, StandardCharsets.UTF_8) + "?version=" + URLEncoder.encode(String.valueOf(version), StandardCharsets.UTF_8) + "&instancename=" + URLEncoder.encode(String.valueOf(instanceName), StandardCharsets.UTF_8), new TypeReference<ArrayList<Product>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances", x);
        }
    }

    /**
     * Async wrapper that declares no RestException. Any failure arises inside call(), which
     * delegates to getProductData on the shared instance.
     */
    public <T> void getProductDataAsync(final String methodCallUrl, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().getProductData(methodCallUrl, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * Uses the configured core service host, read fresh on each call, as the base URL instead of
     * serviceBaseUrl.
     */
    public <T> RestResponse<T> getProductData(String methodCallUrl, TypeReference<T> responseObjectTypeReference) throws RestException {
        return get(getCoreServiceHost(), methodCallUrl, responseObjectTypeReference);
    }

    /**
     * Passes the token credentials straight to executeRequest with a new HttpGet, reading the host
     * through getInstance().
     */
    public <T> void getProductDataAsync(final ICSTokenCredentials icsTokenCredentials, final String methodCallUrl, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().executeRequest(getInstance().getCoreServiceHost(), new HttpGet(), methodCallUrl, null, responseObjectTypeReference, icsTokenCredentials);
            }
        }, callbackModel);
    }

    /**
     * Credentialed GET against the core service host.
     */
    public <T> RestResponse<T> getProductData(Credentials icsTokenCredentials, String methodCallUrl, TypeReference<T> responseObjectTypeReference) throws RestException {
        return get(getCoreServiceHost(), methodCallUrl, responseObjectTypeReference, icsTokenCredentials);
    }

    public <T> void postProductDataAsync(final String methodCallUrl, final Object requestObject, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().postProductData(methodCallUrl, requestObject, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * POST against the core service host, returning the raw typed response.
     */
    public <T> RestResponse<T> postProductData(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
        return post(getCoreServiceHost(), methodCallUrl, requestObject, responseObjectTypeReference);
    }

    public <T> void putProductDataAsync(final String methodCallUrl, final Object requestObject, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().putProductData(methodCallUrl, requestObject, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * PUT against the core service host, returning the raw typed response.
     */
    public <T> RestResponse<T> putProductData(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
        return put(getCoreServiceHost(), methodCallUrl, requestObject, responseObjectTypeReference);
    }

    public <T> void deleteProductDataAsync(final String methodCallUrl, final Object requestObject, final TypeReference<T> responseObjectTypeReference, final CallbackModel callbackModel) {
        executeAsync(new Callable<RestResponse<T>>() {
            @Override
            public RestResponse<T> call() throws Exception {
                return getInstance().deleteProductData(methodCallUrl, requestObject, responseObjectTypeReference);
            }
        }, callbackModel);
    }

    /**
     * DELETE against the core service host, carrying a request body.
     */
    public <T> RestResponse<T> deleteProductData(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
        return delete(getCoreServiceHost(), methodCallUrl, requestObject, responseObjectTypeReference);
    }

    /**
     * GET /Licenses. A failure uses a literal message rather than a message key.
     */
    public List<LicenseDetail> getLicense() throws RestException {
        try {
            RestResponse<ArrayList<LicenseDetail>> restResponse = get("/Licenses", new TypeReference<ArrayList<LicenseDetail>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Error occured in getting license details", x);
        }
    }

    /**
     * GET /Products/Local, read as LocalProduct entries.
     */
    public List<LocalProduct> getLocalProducts() throws RestException {
        try {
            RestResponse<List<LocalProduct>> restResponse = get("/Products/Local", new TypeReference<List<LocalProduct>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Error occured in getting local Products", x);
        }
    }

    /**
     * GET /Tags, returning every tag as deserialized.
     */
    public List<Tag> getAllTags() throws RestException {
        try {
            RestResponse<ArrayList<Tag>> restResponse = get("/Tags", new TypeReference<ArrayList<Tag>>() {
            });
            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Error occured in getting tags", x);
        }
    }

    /**
     * Builds the path with %d; for example, tagId 12 gives /Tags/12/Instances.
     */
    public List<RestCoreInstance> getTaggedInstances(int tagId) throws RestException {
        try {
            String url = String.format("/Tags/%d/Instances", tagId);

            RestResponse<ArrayList<RestCoreInstance>> restResponse = get(url, new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Error occured in getting tagged instances", x);
        }
    }

    /**
     * DELETE /Tags with the tag list as the body; only a 200 reply counts as success.
     */
    public void deleteTags(List<Tag> tags) throws RestException {
        RestResponse<Object> response = delete("/Tags", tags);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }

    }

    /**
     * Joins the ids with commas into the path, so ["3", "7"] becomes /Tags/Instances/3,7, and an
     * empty list leaves a trailing slash.
     */
    public List<RestCoreInstance> syncFilteredInstances(List<String> tagids) throws RestException {
        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Tags/Instances" + "/" + StringUtils.join(tagids, ',') + "", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Error occured in getting license details", x);

        }
    }

    /**
     * Posts the database list to /Databases on restUrl with credentials. The URL comes second
     * here, unlike in the other sync methods.
     */
    public void syncDataBases(List<CreateDatabase> databases, String restUrl, Credentials creds) throws RestException {
        RestResponse<Object> response = postWithProductBaseURL(restUrl, "/Databases", databases, new TypeReference<Object>() {
        }, creds);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }

    }

    /**
     * Packs the connection details into a Dashboard and posts them to the product's Migrate path;
     * for example, productId 4 gives /Products/4/Migrate. There is no status check, and the raw
     * response is returned.
     */
    public RestResponse migrateCurrentProduct(String host, int port, String user, String password, int productId) throws RestException {
        Dashboard dashboard = new Dashboard(user, password, host, port);
        String url = String.format("/Products/%d/Migrate", productId);

        RestResponse<Object> response = post(url, dashboard, new TypeReference<Object>() {
        });

        return response;

    }

    /**
     * GET on the tag's Databases path; for example, tagId 3 gives /Tags/3/Databases.
     */
    public List<TagDatabase> getTaggedDatabases(int tagId) throws RestException {
        try {

            String url = String.format("/Tags/%d/Databases", tagId);
            RestResponse<ArrayList<TagDatabase>> restResponse = get(url, new TypeReference<ArrayList<TagDatabase>>() {
            });
            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Error occured in getting tagged instances", x);
        }
    }

    /**
     * DELETE /Tag/Resources with the TagResource as the body; only a 200 reply counts as success.
     */
    public void deleteInstanceAssociatedWithTag(TagResource tagresource) throws RestException {
            RestResponse<Object> response = delete("/Tag/Resources", tagresource);
            if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
                throw new RestException("Server returned " + response.getHttpReturnCode());
            }
    }

    /**
     * POSTs to /Tags/Resources on the core URL, the same path syncResources uses on a product URL.
     * Only a 200 reply counts as success.
     */
    public void addResourcesToTag(TagResource resources) throws RestException {
        RestResponse<Object> response = post("/Tags/Resources", resources, new TypeReference<Object>() {
        });
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }
    }

    /**
     * There is no try/catch, so a RestException from get propagates unwrapped, and a non-200 reply
     * throws with its code. For example, id 9 gives /Databases?instanceID=9.
     */
    public List<TagDatabase> getInstanceDatabses(int id) throws RestException {
        String url = String.format("/Databases?instanceID=%d", id);
        RestResponse<ArrayList<TagDatabase>> response = get(url, new TypeReference<ArrayList<TagDatabase>>() {
        });

        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());

        }

        return response.getResultObject();
    }

    /**
     * PUT /Tags with the rename list. The response code is not checked; only a failure thrown by
     * put is rewrapped.
     */
    public void renameTag(List<RenameTag> renmTags) throws RestException {
        try {
            put("/Tags", renmTags);
        } catch (RestException x) {
            throw getRestException("Exception occured in renaming a tag", x);
        }
    }

    /**
     * Accepts both 200 and 401 and returns the response, so the caller must check for 401 to tell
     * a refusal from success.
     */
    public RestResponse importTags(List<Tag> tags) throws RestException {
        RestResponse<Object> response = post("/Tags/Global", tags, new TypeReference<Object>() {
        });

        if (response.getHttpReturnCode() != HttpStatus.SC_OK && response.getHttpReturnCode() != HttpStatus.SC_UNAUTHORIZED) {
            throw new RestException("Labels.server-returned-x", response.getHttpReturnCode());
        }

        return response;
    }

    /**
     * The search is a POST of the request object to /Instances/Search, read back as CoreInstance
     * entries.
     */
    public List<CoreInstance> getFilteredInstances(InstanceSearchRequest instanceSearchRequest) throws RestException {
        try {

            RestResponse<List<CoreInstance>> restResponse = post("/Instances/Search", instanceSearchRequest, new TypeReference<List<CoreInstance>>() {
            });

            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Error occured in getting filtered instances", x);
        }
    }

    /**
     * Tag search sent as a POST of the options to /Tags/Search.
     */
    public List<Tag> getFilteredTags(TagOptions searchOptions) throws RestException {
        try {
            RestResponse<ArrayList<Tag>> restResponse = post("/Tags/Search", searchOptions, new TypeReference<ArrayList<Tag>>() {
            });
            return restResponse.getResultObject();

        } catch (RestException x) {
            throw getRestException("Error occured in getting license details", x);

        }

    }

    /**
     * Builds a request that carries only the instance id and its products, and PUTs it to
     * /Instances/{id}. Both the path and the body take their id from selectedInstance, and only a
     * 200 reply counts as success.
     */
    public void updateProductStatus(int id, CoreInstance selectedInstance) throws RestException {
        RestCoreInstanceRequest coreInstance = new RestCoreInstanceRequest();
        coreInstance.setId(selectedInstance.getId());
        coreInstance.setProducts(selectedInstance.getProducts());

        RestResponse<Object> response = put("/Instances/" + selectedInstance.getId(), coreInstance);
        if (response.getHttpReturnCode() != HttpStatus.SC_OK) {
            throw new RestException("Server returned " + response.getHttpReturnCode());
        }
    }

    /**
     * GET /Databases with no filter, read as TagDatabase entries.
     */
    public List<TagDatabase> getDatabases() throws RestException {

        try {

            String url = "/Databases";
            RestResponse<ArrayList<TagDatabase>> restResponse = get(url, new TypeReference<ArrayList<TagDatabase>>() {
            });

            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Error occured in getting tagged instances", x);
        }

    }

    /**
     * GET /Instances/GetInstancesHavingDatabase, rewrapping a failure with its own message key.
     */
    public List<RestCoreInstance> getInstacesHavingdatabases() throws RestException {

        try {
            RestResponse<ArrayList<RestCoreInstance>> restResponse = get("/Instances/GetInstancesHavingDatabase", new TypeReference<ArrayList<RestCoreInstance>>() {
            });
            return restResponse.getResultObject();
        } catch (RestException x) {
            throw getRestException("Messages.exception-occurred-getting-all-core-services-instances-having-databases", x);
        }

    }
}

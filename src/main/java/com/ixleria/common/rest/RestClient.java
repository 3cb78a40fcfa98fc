package com.ixleria.common.rest;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.ixleria.GlobalConstants;
import com.ixleria.common.IxleriaExecutorHolder;
import com.ixleria.common.UIWorkerThread;
import com.ixleria.common.Utility;
import com.ixleria.core.user.AuthenticatedUser;
import com.ixleria.core.user.User;
import com.ixleria.core.user.UserApplication;
import com.ixleria.core.user.UserApplicationClaim;
import com.ixleria.core.user.UserApplications;
import com.ixleria.core.util.GlobalUtil;
import com.ixleria.server.web.WebConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.apache.commons.lang.time.DateUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.log4j.Logger;
import org.springframework.security.Authentication;
import org.springframework.security.CredentialsExpiredException;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

/**
 * This class provides REST API calls access in a synchronous and asynchronous
 * manner.
 */
abstract class RestClient {

	protected static final Logger log = Logger.getLogger(RestClient.class);

	/**
	 * Milliseconds, as HttpConnectionParams takes them. The field is static, so a change applies
	 * to every client of every subclass from the next request on.
	 */
	protected static Integer httpConnectionTimeout = WebConstants.HTTP_CONNECTION_TIMEOUT;

	/**
	 * Socket read timeout, also in milliseconds: the longest wait for data once connected. Static
	 * and shared like the connection timeout.
	 */
	protected static Integer httpSocketConnectionTimeout = WebConstants.HTTP_SOCKET_CONNECTION_TIMEOUT;

	/**
	 * Only this initializer stores a token; getServiceToken never assigns the field. If it yields
	 * null at class load, every later call builds a fresh token. If it succeeds, its expiry stays
	 * fixed at load time plus CWF_TOKEN_DURATION hours.
	 */
	private static Credentials serviceToken = getServiceToken();

	private boolean disableTimeout;

	/**
	 * Per instance and read on every request, so it also affects asynchronous calls already queued
	 * but not yet run.
	 */
	public void disableTimeout() {
		disableTimeout = true;
	}

	public void enableTimeout() {
		disableTimeout = false;
	}

	/**
	 * Builds an identity locally, with the admin, user and system roles. Its authorization header
	 * is used whenever a request has neither explicit nor user credentials.
	 */
	public static Credentials getServiceToken() {
		if (serviceToken != null) {
			return serviceToken;
		}

		AuthenticatedUser user = new AuthenticatedUser();
		user.setExpiryTime(DateUtils.addHours(new Date(),
				GlobalConstants.CWF_TOKEN_DURATION));
		user.ApplicationClaims = new UserApplications();
		UserApplication app = new UserApplication();
		user.ApplicationClaims.add(app);

		// Adding the claims manually.
		app.Claims.add(new UserApplicationClaim(
				"http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier",
				"www-sqlelements",
				"http://schemas.xmlsoap.org/ws/2005/05/identity/right/identity"));

		app.Claims
				.add(new UserApplicationClaim(
						"http://schemas.xmlsoap.org/ws/2005/05/identity/claims/privatepersonalidentifier",
						"1",
						"http://schemas.xmlsoap.org/ws/2005/05/identity/right/possessproperty"));

		app.Claims
				.add(new UserApplicationClaim(
						"http://schemas.microsoft.com/ws/2008/06/identity/claims/role",
						"admin",
						"http://schemas.xmlsoap.org/ws/2005/05/identity/right/possessproperty"));
		app.Claims
				.add(new UserApplicationClaim(
						"http://schemas.microsoft.com/ws/2008/06/identity/claims/role",
						"user",
						"http://schemas.xmlsoap.org/ws/2005/05/identity/right/possessproperty"));
		app.Claims
				.add(new UserApplicationClaim(
						"http://schemas.microsoft.com/ws/2008/06/identity/claims/role",
						"system",
						"http://schemas.xmlsoap.org/ws/2005/05/identity/right/possessproperty"));
		String header = user.TryGetAuthorizationHeader();
		// No header means no service token. Nothing is stored, so the next call builds it again.
		if (header == null) {
			return null;
		}
		return new ICSTokenCredentials(header);
	}

	/**
	 * @return the base url for the Service.
	 */
	public abstract String getServiceBaseUrl() throws RestException;
	
	public abstract void refreshServiceBaseUrl() throws RestException;

	public abstract String getDashboardServiceBaseUrl() throws RestException;

	public Credentials getUserToken() {

		SecurityContext context = SecurityContextHolder.getContext();
		// A context with no authentication is treated as missing. The thread-bound context may be
		// empty on a worker thread, so the context stored on a UIWorkerThread is tried instead.
		if (context == null || context.getAuthentication() == null) {
			// May be we are running in a worker thread. Lets try again.
			Thread currentThread = Thread.currentThread();
			if (currentThread instanceof UIWorkerThread) {
				context = ((UIWorkerThread) currentThread).getSecurityContext();
			}
		}

		if (context != null) {
			Authentication a = context.getAuthentication();
			if (a != null) {
				Object principal = a.getPrincipal();
				// Only a User principal yields credentials. Any other principal gives null, and
				// executeRequest then falls back to the service token.
				if (principal instanceof User) {
					log.debug("Obtained Credentials for user : "
							+ ((User) principal).getAccount());
					return new ICSTokenCredentials(
							((User) principal).getServiceToken());
				}
			}
		}
		log.debug("Error. Could not obtain the credentials for the user.");
		return null;
	}

	/**
	 * Making an asynchronous call
	 * 
	 * @param methodCallUrl
	 *            URL of the service
	 * @param responseObjectTypeReference
	 *            the reference to return object type
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data
	 */
	public <T> void getAsync(final String methodCallUrl,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return get(methodCallUrl, responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call
	 * 
	 * @param methodCallUrl
	 *            URL of the service
	 * @param responseObjectTypeReference
	 *            the reference to return object type
	 * @return RestResponse with the response objective
	 * @throws RestException
	 *             if exception occurs during the REST API call
	 */
	public <T> RestResponse<T> get(String methodCallUrl,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return get(methodCallUrl, responseObjectTypeReference, null);
	}

	/**
	 * Making the call asynchronously.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param credentials
	 *            The Credentials with which the call is to be made.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data
	 */
	public <T> void getAsync(final String methodCallUrl,
			final TypeReference<T> responseObjectTypeReference,
			final Credentials credentials, CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return get(methodCallUrl, responseObjectTypeReference,
						credentials);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call with the given Credentials.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param credentials
	 *            The Credentials with which the call is to be made.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> get(String methodCallUrl,
			TypeReference<T> responseObjectTypeReference,
			Credentials credentials) throws RestException {
		// The base URL is fetched on each request, not stored.
		return executeRequest(getServiceBaseUrl(), new HttpGet(),
				methodCallUrl, null, responseObjectTypeReference, credentials);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void getAsync(final String serviceBaseURL,
			final String methodCallUrl,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return get(serviceBaseURL, methodCallUrl,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> get(String serviceBaseURL, String methodCallUrl,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return executeRequest(serviceBaseURL, new HttpGet(), methodCallUrl,
				null, responseObjectTypeReference, null);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param credentials
	 *            The Credentials to be used in making the call.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> get(String serviceBaseURL, String methodCallUrl,
			TypeReference<T> responseObjectTypeReference,
			Credentials credentials) throws RestException {
		return executeRequest(serviceBaseURL, new HttpGet(), methodCallUrl,
				null, responseObjectTypeReference, credentials);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void postAsync(final String methodCallUrl,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return post(methodCallUrl);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> post(String methodCallUrl) throws RestException {
		return post(methodCallUrl, null, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void postAsync(final String methodCallUrl,
			final Object requestObject,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return post(methodCallUrl, requestObject,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> post(String methodCallUrl, Object requestObject,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return executeRequest(getServiceBaseUrl(), new HttpPost(),
				methodCallUrl, requestObject, responseObjectTypeReference, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void postAsync(final String serviceBaseURL,
			final String methodCallUrl, CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return post(serviceBaseURL, methodCallUrl);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> post(String serviceBaseURL, String methodCallUrl)
			throws RestException {
		return post(serviceBaseURL, methodCallUrl, null, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void postAsync(final String serviceBaseURL,
			final String methodCallUrl, final Object requestObject,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return post(serviceBaseURL, methodCallUrl, requestObject,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> post(String serviceBaseURL,
			String methodCallUrl, Object requestObject,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return executeRequest(serviceBaseURL, new HttpPost(), methodCallUrl,
				requestObject, responseObjectTypeReference, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void putAsync(final String methodCallUrl,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {

				return put(methodCallUrl);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> put(String methodCallUrl) throws RestException {
		// The cast to Object is needed: with a bare null, put(String, String) is the more specific
		// match and would treat methodCallUrl as the base URL. By the same rule, a String body
		// passed to put(String, Object) or delete(String, Object) through a String-typed variable
		// binds to the base-URL overload instead.
		return put(methodCallUrl, (Object) null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void putAsync(final String methodCallUrl,
			final Object requestObject, CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return put(methodCallUrl, requestObject);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> put(String methodCallUrl, Object requestObject)
			throws RestException {
		return put(methodCallUrl, requestObject, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void putAsync(final String methodCallUrl,
			final Object requestObject,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return put(methodCallUrl, requestObject,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> put(String methodCallUrl, Object requestObject,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return executeRequest(getServiceBaseUrl(), new HttpPut(),
				methodCallUrl, requestObject, responseObjectTypeReference, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void putAsync(final String serviceBaseURL,
			final String methodCallUrl, CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return put(serviceBaseURL, methodCallUrl);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> put(String serviceBaseURL, String methodCallUrl)
			throws RestException {
		return put(serviceBaseURL, methodCallUrl, null, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void putAsync(final String serviceBaseURL,
			final String methodCallUrl, final Object requestObject,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return put(serviceBaseURL, methodCallUrl, requestObject);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> put(String serviceBaseURL,
			String methodCallUrl, Object requestObject) throws RestException {

		return put(serviceBaseURL, methodCallUrl, requestObject, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void putAsync(final String serviceBaseURL,
			final String methodCallUrl, final Object requestObject,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {
		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return put(serviceBaseURL, methodCallUrl, requestObject,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> put(String serviceBaseURL,
			String methodCallUrl, Object requestObject,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return executeRequest(serviceBaseURL, new HttpPut(), methodCallUrl,
				requestObject, responseObjectTypeReference, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void deleteAsync(final String methodCallUrl,
			CallbackModel callbackModel) {

		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return delete(methodCallUrl);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> delete(String methodCallUrl)
			throws RestException {
		return delete(getServiceBaseUrl(), methodCallUrl);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void deleteAsync(final String methodCallUrl,
			final Object requestObject, CallbackModel callbackModel) {

		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return delete(methodCallUrl, requestObject);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> delete(String methodCallUrl, Object requestObject)
			throws RestException {
		return delete(methodCallUrl, requestObject, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void deleteAsync(final String methodCallUrl,
			final Object requestObject,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {

		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return delete(methodCallUrl, requestObject,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> delete(String methodCallUrl,
			Object requestObject, TypeReference<T> responseObjectTypeReference)
			throws RestException {
		return executeRequest(getServiceBaseUrl(), new HttpDeleteEntity(),
				methodCallUrl, requestObject, responseObjectTypeReference, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void deleteAsync(final String serviceBaseURL,
			final String methodCallUrl, CallbackModel callbackModel) {

		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return delete(serviceBaseURL, methodCallUrl);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> delete(String serviceBaseURL,
			String methodCallUrl) throws RestException {
		return delete(serviceBaseURL, methodCallUrl, null, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void deleteAsync(final String serviceBaseURL,
			final String methodCallUrl, final Object requestObject,
			CallbackModel callbackModel) {

		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return delete(serviceBaseURL, methodCallUrl, requestObject);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> delete(String serviceBaseURL,
			String methodCallUrl, Object requestObject) throws RestException {
		return delete(serviceBaseURL, methodCallUrl, requestObject, null);
	}

	/**
	 * Makes an asynchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void deleteAsync(final String serviceBaseURL,
			final String methodCallUrl, final Object requestObject,
			final TypeReference<T> responseObjectTypeReference,
			CallbackModel callbackModel) {

		executeAsync(new Callable<RestResponse<T>>() {
			@Override
			public RestResponse<T> call() throws Exception {
				return delete(serviceBaseURL, methodCallUrl, requestObject,
						responseObjectTypeReference);
			}
		}, callbackModel);
	}

	/**
	 * Makes a synchronous call.
	 * 
	 * @param serviceBaseURL
	 *            base uri of the service.
	 * @param methodCallUrl
	 *            Url of the service.
	 * @param requestObject
	 *            The request object to be sent to the server.
	 * @param responseObjectTypeReference
	 *            The reference to return object type.
	 * @return RestResponse with the response objective.
	 * @throws RestException
	 *             if exception occurs during the REST API call.
	 */
	public <T> RestResponse<T> delete(String serviceBaseURL,
			String methodCallUrl, Object requestObject,
			TypeReference<T> responseObjectTypeReference) throws RestException {
		return executeRequest(serviceBaseURL, new HttpDeleteEntity(),
				methodCallUrl, requestObject, responseObjectTypeReference, null);
	}

	private <T> RestResponse<T> getCachedResponse(String url,
			TypeReference<T> type) {

		String file = getRestLogFileName(url);
		try {
			// Any failure, including a missing file, becomes an unchecked RuntimeException naming
			// the file. The status is always reported as 200.
			T returnObj = JSONHelper.deserializeFromJson(new FileInputStream(
					file), type);
			return new RestResponse<T>(HttpStatus.SC_OK, returnObj);
		} catch (Exception e) {
			throw new RuntimeException("Cannot find Cached File Response "
					+ file, e);
		}

	}

	private String getRestLogFileName(String url) {
		// Only slashes are replaced, e.g. "users/42/roles" gives "rest-cache/users-42-roles.json".
		// The path is relative to the working directory.
		return "rest-cache/" + url.replace('/', '-') + ".json";
	}

	private boolean isCached(String methodCallUrl) {
		return false;
	}

	private InputStream cache(String methodCallUrl, HttpEntity entity)
			throws IOException {
		// Returns the entity's live stream. The body can be read from it only once, unless the
		// entity was buffered, as isServiceDown does for 404.
		return entity.getContent();
	}

	protected <T> RestResponse<T> executeRequest(String serviceBaseUrl,
			HttpRequestBase httpRequest, String methodCallUrl,
			Object requestObject, TypeReference<T> responseObjectTypeReference,
			Credentials credentials) throws RestException {

		T returnObject = null;
		DefaultHttpClient httpclient = null;
		try {
			// Turns every plus into an encoded space, e.g. "find?q=a+b" becomes "find?q=a%20b". A
			// literal plus cannot be sent through this client.
			String encodedMethodCallUrl = methodCallUrl.replace("+", "%20");
			log.info("Making an HTTP call to " + encodedMethodCallUrl);
			URI uri = new URI(serviceBaseUrl + encodedMethodCallUrl);
			// Without params the client uses HttpClient's defaults, not the timeouts from
			// WebConstants. A new client is built for every request, so no connections are reused
			// between calls.
			if (disableTimeout) {
				httpclient = new DefaultHttpClient();
			} else {
				HttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params,
						httpConnectionTimeout);
				HttpConnectionParams.setSoTimeout(params,
						httpSocketConnectionTimeout);
				httpclient = new DefaultHttpClient(params);
			}

			// A path starting with "http" (which includes "https") is taken as a full URL, and the
			// base URL is ignored.
			if (encodedMethodCallUrl.startsWith("http")) {
				httpRequest.setURI(new URI(encodedMethodCallUrl));
			} else {
				httpRequest.setURI(uri);
			}

			// Credentials are chosen in this order: the explicit argument, then the signed-in
			// user's token, then the service token. If all are null, the request goes out with no
			// Authorization header.
			if (credentials == null) {
				credentials = getUserToken();

				if (credentials == null) {
					log.debug("Using Service token for the request.");
					credentials = getServiceToken();
				}

			}
			if (credentials != null) {
				// Token credentials are sent verbatim as the Authorization value, and nothing is
				// registered on the client's credentials provider.
				if (credentials instanceof ICSTokenCredentials) {
					httpRequest.addHeader(new BasicHeader("Authorization", ((ICSTokenCredentials) credentials).getToken()));
				} else {
					URI getUri = httpRequest.getURI();
					// getPort() is -1 when the URL has no explicit port, which AuthScope treats as
					// any port on that host.
					AuthScope scope = new AuthScope(getUri.getHost(),
							getUri.getPort());
					// The header sends the credentials with the first request; the provider entry
					// is what the client uses to answer an authentication challenge.
					httpRequest.addHeader("Authorization", 
							GlobalUtil.CredentialsToAuthHeader(credentials));
					httpclient.getCredentialsProvider().setCredentials(scope,
							credentials);
				}
			}

			// Only entity-enclosing requests get a body. A null requestObject sends no body and
			// sets no Content-Type.
			if (httpRequest instanceof HttpEntityEnclosingRequestBase) {
				if (requestObject != null) {
					httpRequest.addHeader(new BasicHeader(
							"Content-Type", "application/json"));
					String jsonString = serializeToJson(requestObject);
					log.debug(jsonString);
					StringEntity jsonStringEntity = new StringEntity(
							jsonString, "UTF-8");
					((HttpEntityEnclosingRequestBase) httpRequest)
							.setEntity(jsonStringEntity);
				}
			}

			HttpResponse response = httpclient.execute(httpRequest);
			int httpReturnCode = response.getStatusLine().getStatusCode();
			String httpReturnMessage = response.getStatusLine()
					.getReasonPhrase();

			log.debug("Status code:   " + httpReturnCode);

			// Runs before the status dispatch. A 404 whose body cannot be read as a RestFault is
			// then reported as the service being unavailable, not returned as a normal result.
			if (isServiceDown(httpReturnCode, response)) {
				throw getRestException(
						"Messages.requested-service-not-available",
						httpReturnCode);
			}

			// A 404 here has passed isServiceDown, and its buffered body is read as T, the same as
			// for 200 and 409. For these codes the body is never parsed as a RestFault.
			if (httpReturnCode == HttpStatus.SC_OK
					|| httpReturnCode == HttpStatus.SC_CONFLICT
					|| httpReturnCode == HttpStatus.SC_NOT_FOUND) {

				// With no type reference, or one for plain Object, the body is never read and the
				// result object stays null, even on 200.
				if (responseObjectTypeReference == null
						|| responseObjectTypeReference.getType().equals(
								Object.class)) {
				} else {
					InputStream is = cache(methodCallUrl, response.getEntity());
					returnObject = JSONHelper.deserializeFromJson(is,
							responseObjectTypeReference);
				}
				return new RestResponse<T>(httpReturnCode, returnObject,
						httpReturnMessage);

			} else if (httpReturnCode == HttpStatus.SC_UNAUTHORIZED) {
				// 401 and 400 come back as responses with a null result, not as exceptions, so
				// callers must check the status.
				return new RestResponse<T>(httpReturnCode, null,
						httpReturnMessage);
			} else if (httpReturnCode == HttpStatus.SC_BAD_REQUEST) {
				return new RestResponse<T>(httpReturnCode, null,
						httpReturnMessage);
			} else if (httpReturnCode == HttpStatus.SC_FORBIDDEN) {
				// 403 is reported as an expired token. This unchecked Spring Security exception is
				// outside the catch list below and leaves executeRequest as is.
				throw new CredentialsExpiredException("Token expired.");
			} else if (httpReturnCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
				RestFault restFault = JSONHelper.deserializeFromJson(response
						.getEntity().getContent(),
						new TypeReference<RestFault>() {
						});
				// The RestFault overload throws the RestException itself, so this throw exists
				// only for the compiler. The thrown exception is then wrapped again by the catch
				// below.
				throw getRestException(
						"Messages.cwf-returned-internal-server-error",
						restFault);
			} else {
				throw getRestException(
						"Messages.rest-api-returned-with-unexpected-return-code",
						httpReturnCode);
			}
		} catch (RestException | IOException | URISyntaxException x) {
			// Every RestException raised inside the try is caught here and wrapped again with the
			// request URI. That covers service down, unexpected code, internal server error and
			// serialization failures, so callers see this message key with the original as the
			// cause. CredentialsExpiredException is not in the list and passes through unwrapped.
			throw getRestException(
					"Messages.exception-occurred-during-rest-api-call",
					x, httpRequest.getURI());
		} finally {
			// Shutting the connection manager down closes this call's connections, including any
			// unread response body. It runs on success and on every exception.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Executes the call as a separate worker thread.
	 * 
	 * @param method
	 *            the call whose result object is delivered with the event.
	 * @param callbackModel
	 *            an instance of {@link CallbackModel} class containing the call
	 *            back data.
	 */
	public <T> void executeAsync(final Callable<RestResponse<T>> method,
			final CallbackModel callbackModel) {

		// Returns at once. The call runs on the shared executor, and its outcome arrives only as a
		// scheduled desktop event. Credentials resolved inside the call come from the executor
		// thread, as getUserToken describes.
		IxleriaExecutorHolder.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					log.info("CALLBACK TRIGGERED for Event - "
							+ callbackModel.getEventName());

					// Only getResultObject() travels in the event, so the status code is lost and
					// a 401 or 400 arrives as null data. Executions.schedule queues the event on
					// the desktop, so the listener runs in the desktop's event handling, not on
					// this thread.
					Executions.schedule(callbackModel.getDesktop(),
							callbackModel.getCallbackEventListener(),
							new Event(callbackModel.getEventName(), null, method
									.call().getResultObject()));

				} catch (Exception e) {
					log.error("Error in sending the call back ", e);
					// Without an exception listener, a failure is only logged and no event reaches
					// the desktop.
					if (callbackModel.getExceptionEventListener() != null) {
						// The failure event reuses the success event name and carries the
						// exception as its data.
						Executions
								.schedule(
										callbackModel.getDesktop(),
										callbackModel
												.getExceptionEventListener(),
										new Event(callbackModel.getEventName(),
												null, e));
					}
				}
			}
		});
	}

	/**
	 * A 404 counts as down only when reading its body as a RestFault fails with an IOException; a
	 * 404 carrying a RestFault is an application answer. No other status is ever treated as down
	 * here. Subclasses may override this.
	 */
	protected boolean isServiceDown(int httpReturnCode, HttpResponse response) {
		if (httpReturnCode == HttpStatus.SC_NOT_FOUND) {
			try {
				// Kept in memory, so that the caller can still read the body.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
				JSONHelper.deserializeFromJson(response.getEntity()
						.getContent(), new TypeReference<RestFault>() {
				});
			} catch (IOException x) {
				return true;
			}
		}
		return false;
	}

	protected String serializeToJson(Object objectToSerialize)
			throws RestException {
		try {
			// With failOnUnknownId off, an object naming a @JsonFilter id that is not registered
			// serializes unfiltered instead of failing.
			FilterProvider filters = new SimpleFilterProvider()
					.setFailOnUnknownId(false);
			// A new mapper is made per call, so no configuration is shared between calls.
			return new ObjectMapper().writer(filters).writeValueAsString(
					objectToSerialize);
		} catch (JsonProcessingException x) {
			// When called from executeRequest, this exception is wrapped again by that method's
			// catch.
			throw getRestException(
					"Messages.exception-occurred-trying-to-serialize-object-into-json",
					x);
		}
	}

	public RestException getRestException(String i18NString, Exception x,
			Object... args) {

		log.error(Utility.getMessage(i18NString, args));

		// Logs the cause when there is one. For a wrapped RestException, the inner failure's
		// message and stack are logged, not the wrapper's.
		Throwable cause = x.getCause();
		if (cause != null) {
			log.error(cause.getMessage());
			log.error(Utility.getStackTrace(cause));
		} else {
			log.error(x.getMessage());
			log.error(Utility.getStackTrace(x));
		}

		// Arguments are copied into a Serializable[], and an argument that is not Serializable
		// makes the copy throw ArrayStoreException. Integer status codes and URIs qualify.
		return new RestException(x, i18NString, Arrays.copyOf(args, args.length, Serializable[].class));
	}

	protected RestException getRestException(String i18NString,
			RestFault restFault, Object... args) throws RestException {

		log.error(Utility.getMessage(i18NString, args));

		// This path has no caught exception, so a Throwable carrying the current stack is built
		// only to log where the fault was reported.
		Throwable throwable = new Throwable();
		throwable.setStackTrace(Thread.currentThread().getStackTrace());

		log.error(Utility.getStackTrace(throwable));

		if (restFault != null) {
			log.error(Utility.getMessage("Messages.exception-was-returned-by")
					+ "\r\n"
					+ restFault.getMessage()
					+ "\r\n"
					+ restFault.getSource()
					+ "\r\n"
					+ restFault.getStackTrace());
		}

		// Always throws and never returns. Callers write "throw getRestException(...)" only to
		// satisfy the compiler.
		throw new RestException(i18NString, restFault, Arrays.copyOf(args, args.length, Serializable[].class));
	}

	/**
	 * Unlike the RestFault overload, this one returns the exception and leaves throwing to the
	 * caller.
	 */
	public RestException getRestException(String i18NString, Object... args)
			throws RestException {
		log.error(Utility.getMessage(i18NString, args));
		return new RestException(i18NString, Arrays.copyOf(args, args.length, Serializable[].class));
	}

}

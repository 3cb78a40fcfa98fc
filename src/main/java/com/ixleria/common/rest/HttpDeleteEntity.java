/*
 * DELETE request built on HttpClient's entity-enclosing base, so setEntity can attach a body,
 * which the stock HttpDelete does not accept.
 */
package com.ixleria.common.rest;

import java.net.URI;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * HTTP DELETE request that can carry a request body.
 *
 */
@NotThreadSafe
public class HttpDeleteEntity extends HttpEntityEnclosingRequestBase {

  public final static String METHOD_NAME = "DELETE";

  /**
   * Leaves the URI unset; call setURI before executing.
   */
  public HttpDeleteEntity() {
    super();
  }

  public HttpDeleteEntity(final String uri) {
    this(URI.create(uri));
  }

  public HttpDeleteEntity(final URI uri) {
    super();
    setURI(uri);
  }

  @Override
  public String getMethod() {
    return METHOD_NAME;
  }

}

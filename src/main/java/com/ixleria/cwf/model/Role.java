/*
 * Describes a user role, either as built in code from a RoleType plus product and instance names,
 * or as read from JSON with a role name and IDs. Equality and hashing use the role type, product
 * name, instance name, role name and role ID together, so the same role in both forms does not
 * compare equal.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.core.user.RoleType;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Role
{
  private String roleName;
  private int roleId;
  private String productName;
  private String instanceName;
  /**
   * These shared instances come from the three-argument constructor, so their role name is null
   * and their role ID is 0. They are not final.
   */
  public static Role IXLERIA_CWF_ADMIN = new Role(RoleType.COREADMIN, "IxleriaDashboard", "firstinstance");
  public static Role IXLERIA_CWF_GUEST = new Role(RoleType.GUEST, "IxleriaDashboard", "firstinstance");
  private RoleType roleType;
  private int productId;
  
  public Role(RoleType roleType, String productName, String instanceName)
  {
    this.productName = productName;
    this.instanceName = instanceName;
    this.roleType = roleType;
  }

  @Override
  public boolean equals(Object obj)
  {
    // productId is left out of the comparison, so two roles that differ only by product ID are
    // equal.
    if (!(obj instanceof Role))
    {
      return false;
    }
    Role role = (Role) obj;
    if (getRoleType() == role.getRoleType() && Objects.equals(getProductName(), role.getProductName()) && Objects.equals(getInstanceName(), role.getInstanceName())
        && Objects.equals(getRoleName(), role.getRoleName()) && getRoleId() == role.getRoleId())
    {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Uses exactly the fields that equals compares, which keeps equal roles in the same hash
    // bucket.
    return Objects.hash(roleType, productName, instanceName, roleName, roleId);
  }

  public RoleType getRoleType()
  {
    return roleType;
  }

  public String getProductName()
  {
    return productName;
  }

  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public String getInstanceName()
  {
    return instanceName;
  }

  public void setInstanceName(String instanceName)
  {
    this.instanceName = instanceName;
  }

  /**
   * The JSON names are set on the getters: "RoleName", "RoleID" and "ProductID".
   */
  @JsonProperty("RoleName")
  public String getRoleName()
  {
    return roleName;
  }

  public void setRoleName(String roleName)
  {
    this.roleName = roleName;
  }

  @JsonProperty("RoleID")
  public int getRoleId()
  {
    return roleId;
  }

  @JsonProperty("ProductID")
  public int getProductId()
  {
    return productId;
  }
  public void setProductId(int productId)
  {
    this.productId = productId;
  }
  public void setRoleId(int roleId)
  {
    this.roleId = roleId;
  }

  /**
   * Leaves roleType, productName and instanceName null, so this role never equals one built with
   * the RoleType constructor.
   */
  public Role(String role, int roleId)
  {
    this.roleName = role;
    this.roleId = roleId;
  }
  public Role()
  {
  }

  
  
@Override
  public String toString() {
	return "Role [roleName=" + roleName + ", roleId=" + roleId + ", productName=" + productName + ", instanceName="
			+ instanceName + ", roleType=" + roleType + ", productId=" + productId + "]";
}
}

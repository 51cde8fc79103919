/*
 * Profile data for the logged-in user, which BaseUser parses from the stored login JSON. Field
 * names must match the JSON keys for parsing to fill them.
 */
package com.dorrora.common.model;

public class User {
	public String userName;
	public String mobile;
	public String avatarFullImage;
	public int level;
	public int baseSalary;
	public double gasPrice;
	public int ugid;
	public String vkey;
	public int companyId;
	public int joinCompanyApply;
	public int joinCompanyId;
	public String joinCompanyKey;
	public int isShowEdit;
	 
	public int inviteUserId;
	public int isWeChatBind;
	public String inviteUserKey;
	public int accountType;//帐号类型
	public int isDriverGroup;
	public int authUserGroupId;
	public int belongCarGroupId;
	public String authGroupName;
	public int carBindGroupId;
	public String idCardNum;
	public String idCardImage;
	public String idCardImageBack;
	public String driverLicenseImage;
	public String driverLicenseImageBack;
	public String driverLicenseViceImage;
	public String tempIdImage;
	public String workCardImage;
	public String driverLicenseViceImageBack;
	public String driverRecordImage;
	
	public String companyKey;
	public String company;
	public String carGroupName;
	
	public String password;
	
	public String endTime;//有效期截至
	
	public String groupName;
	
	public int sex;
	
	public String carNum;
	
	public int isAgree;
	
	public int isSimple;
	
	public String userKey;
	public int joinId;
	
	public String createTime;
	
	public String nickname;
	
	public int companyCount;//所选企业个数
	
	public int isMultiStyle;
	
	public String mapStyle;//地图类型
	
	public String avatar;

	/**
	 * Returns false only for accountType 2, 9, 12, 13 or 14 and true for every other value,
	 * including the default 0; for example 9 gives false and 3 gives true.
	 */
	public boolean isBasicVersion() {
		return !(accountType==2||accountType==9||accountType==12||accountType==13||accountType==14);
	}
}

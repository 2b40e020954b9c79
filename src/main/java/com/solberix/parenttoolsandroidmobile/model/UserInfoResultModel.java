package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class UserInfoResultModel extends BaseModel implements Serializable {

	/**
	 * 个人信息数据返回结果
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * clsGrade 当前年级
	 * clsId 当前班级
	 * clsName 当前名称
	 * clsParentId 父级班级
	 * loginID 用户名
	 * memBorn 生日
	 * memCertification 认证状态（1:由学校导入， 2：手机认证， 3：邮箱认证）
	 * memEmail 邮箱
	 * memHomePage 
	 * memIDCard ID
	 * memId 学生uuidID
	 * memLevel 用户级别 (0~256)
	 * memMobile 手机号码
	 * memNameCN 中文名字
	 * memNameEN 英文名字
	 * memNumber 学号
	 * memOicq 关联着手机qq
	 * memSex 性别（0：男，1：女）
	 * memState 用户状态 (1: 正常, 2: 禁用)
	 * memTelephone 电话号码
	 * memType 用户类别 (1: 学生, 2: 老师，3：家长)
	 * memWeixin 关联的微信
	 * schAddress 学校地址
	 * schEmail 学校邮箱
	 * schFax 学校传真
	 * schHomePage 
	 * schId 学校id号
	 * schNameCN 学校中文名字
	 * schNameEN 学校英文名字
	 * schRoleDescription 
	 * schRoleId 用户角色id
	 * schRoleLevel 用户角色级别
	 * schRoleName 角色名字(teacher, student)
	 * schState 
	 * schTelephone 学校电话
	 */
	public String clsGrade;
	/**
	 * All codes stay strings, e.g. memSex "1" is female and memType "3" is a parent. Compare them
	 * with equals, not ==.
	 */
	public String clsId;
	public String clsName;
	public String clsParentId;
	public String loginID;
	public String memBorn;
	public String memCertification;
	public String memEmail;
	public String memHomePage;
	public String memIDCard;
	public String memId;
	/**
	 * The level is text, so parse it before comparing; as strings, "10" sorts before "9".
	 */
	public String memLevel;
	public String memMobile;
	public String memNameCN;
	public String memNameEN;
	public String memNumber;
	public String memOicq;
	public String memSex;
	public String memState;
	public String memTelephone;
	public String memType;
	public String memWeixin;
	public String schAddress;
	public String schEmail;
	public String schFax;
	public String schHomePage;
	public String schId;
	public String schNameCN;
	public String schNameEN;
	public String schRoleDescription;
	public String schRoleId;
	public String schRoleLevel;
	public String schRoleName;
	public String schState;
	public String schTelephone;
	
	/**
	 * Lists every field, including email, mobile, ID card and QQ/WeChat, so the output contains
	 * personal contact and identity data.
	 */
	@Override
	public String toString() {
		return "UserInfoResultModel [clsGrade=" + clsGrade + ", clsId="
				+ clsId + ", clsName=" + clsName + ", clsParentId="
				+ clsParentId + ", loginID=" + loginID + ", memBorn=" + memBorn
				+ ", memCertification=" + memCertification + ", memEmail="
				+ memEmail + ", memHomePage=" + memHomePage + ", memIDCard="
				+ memIDCard + ", memId=" + memId + ", memLevel=" + memLevel
				+ ", memMobile=" + memMobile + ", memNameCN=" + memNameCN
				+ ", memNameEN=" + memNameEN + ", memNumber=" + memNumber
				+ ", memOicq=" + memOicq + ", memSex=" + memSex + ", memState="
				+ memState + ", memTelephone=" + memTelephone + ", memType="
				+ memType + ", memWeixin=" + memWeixin + ", schAddress="
				+ schAddress + ", schEmail=" + schEmail + ", schFax=" + schFax
				+ ", schHomePage=" + schHomePage + ", schId=" + schId
				+ ", schNameCN=" + schNameCN + ", schNameEN=" + schNameEN
				+ ", schRoleDescription=" + schRoleDescription + ", schRoleId="
				+ schRoleId + ", schRoleLevel=" + schRoleLevel
				+ ", schRoleName=" + schRoleName + ", schState=" + schState
				+ ", schTelephone=" + schTelephone + "]";
	}
	
}

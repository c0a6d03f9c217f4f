/*
 * Holds one bank card record as plain String fields with getters and setters. The constructor
 * fills six of them: card number, holder name, default flag, card type, liqCardId and bank name.
 * Branch id and name, bank id, area and province stay null until their setters are called.
 */
package cn.valderel.eneity;

public class Cardinfos {
	private String openAcctId;	//银行卡号
	private String openBranchId; //开户网点
	private String openBranchName; //开户支行
	private String openBankId; //开户行
	private String openAreaId; //城市
	private String openProvId;//省 
	private String openAcctName;//开户人
	private String isDefault;//是否默认
	private String cardType;//卡类型
	private String liqCardId;
	private String openBankName;
	/**
	 * Parameter order differs from field order, with the holder name second and liqCardId fifth,
	 * so callers must follow this list rather than the declarations above.
	 */
	public Cardinfos(String openAcctId,String openAcctName,String isDefault,String cardType,String liqCardId,
			String openBankName			
			){
		super();		
		this.openAcctId = openAcctId;
		this.openAcctName = openAcctName;
		this.isDefault = isDefault;
		this.cardType = cardType;
		this.liqCardId = liqCardId;
		this.openBankName=openBankName;
	}
	public String getOpenAcctId() {
		return openAcctId;
	}
	public void setOpenAcctId(String openAcctId) {
		this.openAcctId = openAcctId;
	}
	public String getOpenBranchId() {
		return openBranchId;
	}
	public void setOpenBranchId(String openBranchId) {
		this.openBranchId = openBranchId;
	}
	public String getOpenBankId() {
		return openBankId;
	}
	public void setOpenBankId(String openBankId) {
		this.openBankId = openBankId;
	}
	public String getOpenAreaId() {
		return openAreaId;
	}
	public void setOpenAreaId(String openAreaId) {
		this.openAreaId = openAreaId;
	}
	public String getOpenAcctName() {
		return openAcctName;
	}
	public void setOpenAcctName(String openAcctName) {
		this.openAcctName = openAcctName;
	}
	/**
	 * The default flag is a String, not a boolean, so its value is whatever text the caller
	 * stored.
	 */
	public String getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getOpenProvId() {
		return openProvId;
	}
	public void setOpenProvId(String openProvId) {
		this.openProvId = openProvId;
	}
	public String getLiqCardId() {
		return liqCardId;
	}
	public void setLiqCardId(String liqCardId) {
		this.liqCardId = liqCardId;
	}
	public String getOpenBankName() {
		return openBankName;
	}
	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}
	public String getOpenBranchName() {
		return openBranchName;
	}
	public void setOpenBranchName(String openBranchName) {
		this.openBranchName = openBranchName;
	}
}

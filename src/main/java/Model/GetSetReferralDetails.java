/*
 * The wallet summary is filled once by the constructor and read back through getters, and there
 * are no setters. The four money fields stay strings, while the two flags are booleans.
 */
package Model;

import java.io.Serializable;

/**
 * Wallet summary of the member's referral earnings ("referdata").
 */
public class GetSetReferralDetails implements Serializable {
    /**
     * Balance, limit, earnings and withdrawal are held as text, not numbers, so callers must
     * convert them before any arithmetic.
     */
    String WalletBalance, Limit, TotalEarning, Withdrawal;
    /**
     * These are read back through isPendingWithdrawal and isBankInfo.
     */
    boolean IsPendingWithdrawal, IsBankInfo;

    public GetSetReferralDetails(String walletBalance, String limit, String totalEarning, String withdrawal, boolean isPendingWithdrawal, boolean isBankInfo) {
        WalletBalance = walletBalance;
        Limit = limit;
        TotalEarning = totalEarning;
        Withdrawal = withdrawal;
        IsPendingWithdrawal = isPendingWithdrawal;
        IsBankInfo = isBankInfo;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    public String getLimit() {
        return Limit;
    }

    public String getTotalEarning() {
        return TotalEarning;
    }

    public String getWithdrawal() {
        return Withdrawal;
    }

    public boolean isPendingWithdrawal() {
        return IsPendingWithdrawal;
    }

    public boolean isBankInfo() {
        return IsBankInfo;
    }
}

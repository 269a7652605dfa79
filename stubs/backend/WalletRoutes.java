package backend;

/** Wallet and MMC: wallet index, cash, fees, logs, bills, alipay, credit repayment, ranks. */
class WalletRoutes {
    static void register(Backend b) {}
}

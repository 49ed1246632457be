package unnamed;

/**
 * Supplies a new connection to fileName on each invoke; kind chooses whether writes are blocked.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class StatementSupplier implements ZeroArgFunction {
    public final int kind;
    public final ConnectionDriver driver;
    public final String fileName;

    public StatementSupplier(ConnectionDriver driver, String fileName, int kind) {
        this.kind = kind;
        this.driver = driver;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String fileName = this.fileName;
        ConnectionDriver driver = this.driver;
        switch (kind) {
            // SQLite rejects data changes on a connection once query_only is on; other kinds keep
            // writes.
            case 0: {
                DatabaseConnection connection = driver.open(fileName);
                Asn1Utils.execSql(connection, "PRAGMA query_only = 1");
                return connection;
            }
            default:
                return driver.open(fileName);
        }
    }
}

/*
 * Abstract SQL dialect covering quoting of identifiers and string literals, aliases,
 * concatenation, paging, catalog queries and the mapping from java.sql.Types codes to column type
 * text. Each database supplies a subclass; the SQL Server one brackets names and joins strings
 * with +.
 */
package cn.zalretix.db.rsql.connection.dialect;

/**
 * <p>
 * 数据库方言
 * </p>
 */
public abstract class Dialect {

	public abstract String aliasFullName(String tableName, String fieldName, String aliasName);

	public abstract String aliasTableName(String tableName, String aliasName);

	public abstract char closeQuote();

	public abstract String concat();

	public abstract String obtainSelectRegex();

	public abstract String obtainPagingSQL(String sqlString, long start, long end);

	public abstract String obtainSQLSelectTableNames();

	public abstract String obtainSQLSelectTablesColumnNames(String tableName);

	public abstract String obtainSQLSelectIndexs();

	public abstract String obtainSQLTypeString(int type);

	/**
	 * A given length replaces the default width; for example CHAR with 50 gives " NVARCHAR(50) "
	 * instead of width 600.
	 */
	public abstract String obtainSQLTypeString(int type, int length);

	public abstract char openQuote();

	public abstract String quoteAsString(Object obj);

	public abstract String quoteFullName(String tableName, String fieldName);

	public abstract String quoteKey(String... keys);

	public abstract char closeStringQuote();

	public abstract char openStringQuote();
}

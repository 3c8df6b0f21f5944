/*
 * Supplies SQL Server syntax to Dialect: bracket-quoted identifiers, single-quoted string
 * literals, '+' for concatenation, catalog queries on SysObjects and SysColumns, and a mapping
 * from java.sql.Types codes to column types. Every name-building helper uses openQuote and
 * closeQuote. The regex, paging and index methods return null.
 */
package cn.zalretix.db.rsql.connection.dialect;

import java.sql.Types;

import cn.zalretix.db.exception.RsqlTypeException;

/**
 * <p>
 * MSSqlDialect
 * </p>
 */
public class MSSqlDialect extends Dialect {

	@Override
	public String aliasFullName(String tableName, String fieldName, String aliasName) {
		return openQuote() + tableName + closeQuote() + "." + openQuote() + fieldName + closeQuote() + " " + openQuote() + aliasName + closeQuote();
	}

	@Override
	public String aliasTableName(String tableName, String aliasName) {
		return openQuote() + tableName + closeQuote() + " " + openQuote() + aliasName + closeQuote();
	}

	@Override
	public char closeQuote() {
		return ']';
	}

	@Override
	public String concat() {
		return "+";
	}

	@Override
	public String obtainSelectRegex() {
		return null;
	}

	@Override
	public String obtainPagingSQL(String sqlString, long start, long end) {
		return null;
	}

	@Override
	public String obtainSQLSelectTableNames() {
		return "SELECT Name FROM SysObjects WHERE XType='U' ORDER BY Name ";
	}

	@Override
	public String  obtainSQLSelectTablesColumnNames(String tableName) {
		StringBuilder sqlString = new StringBuilder();
		// object_id turns the table name into the id that SysColumns rows refer to.
		sqlString.append("SELECT name FROM SysColumns WHERE id=object_id('").append(tableName).append("')");
		return sqlString.toString();
	}

	@Override
	public String obtainSQLSelectIndexs() {
		return null;
	}
	
	@Override
	public String obtainSQLTypeString(int type) {
		return obtainSQLTypeString(type,-1);
	}

	@Override
	public String obtainSQLTypeString(int type,int length) {
		// -1 comes from the one-argument overload and becomes 600, so CHAR maps to NVARCHAR(600),
		// while a length of 100 gives NVARCHAR(100).
		if(length == -1){
			length = 600;
		}
		switch (type) {
		case Types.BIT:
			return " BIT ";
		case Types.CHAR:
			return " NVARCHAR("+length+") ";
		case Types.INTEGER:
			return " INT ";
		case Types.FLOAT:
		case Types.DOUBLE:
			return " FLOAT ";
		// NVARCHAR(5) holds the five characters of "false".
		case Types.BOOLEAN:
			return " NVARCHAR(5) ";
		case Types.DATE:
			return " NVARCHAR(20) ";
		case Types.JAVA_OBJECT:
			return " NVARCHAR(2000) ";
		case Types.CLOB:
			return " NVARCHAR(MAX) ";
		default:
			throw new RsqlTypeException(type, "未定义的SQLTypes!");
		}
	}

	@Override
	public char openQuote() {
		return '[';
	}

	@Override
	public String quoteAsString(Object obj) {
		// A null object becomes the bare keyword null. Otherwise single quotes are doubled, so
		// O'Brien becomes 'O''Brien'.
		if (null == obj) {
			return "null";
		}
		return openStringQuote() + obj.toString().replace("'", "''") + closeStringQuote();
	}

	@Override
	public String quoteFullName(String tableName, String fieldName) {
		return openQuote() + tableName + closeQuote() + "." + openQuote() + fieldName + closeQuote();
	}

	@Override
	public String quoteKey(String... keys) {
		StringBuilder sb = new StringBuilder();
		for (final String key : keys) {
			sb.append(openQuote()).append(key).append(closeQuote()).append(".");
		}
		// Drops the trailing dot, so keys a and b give [a].[b]. With no keys the builder is empty,
		// and this call throws.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	@Override
	public char closeStringQuote() {
		return '\'';
	}


	@Override
	public char openStringQuote() {
		return '\'';
	}

}

/*
 * Checks the SQL Server dialect: bracket quoting of names and aliases, string literal quoting, the
 * + concatenation operator, the column-name catalog query, and the mapping from java.sql.Types
 * codes to column type strings, including a length read from a model field's annotation.
 */
package cn.zalretix.db.rsql.connection.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.zalretix.db.exception.RsqlTypeException;
import cn.zalretix.db.model.cert.ResourceGroup;
import cn.zalretix.db.sql.SqlTypeAnnotation;

import java.sql.Types;

import org.junit.jupiter.api.Test;

class MSSqlDialectTest {

    private final Dialect dialect = new MSSqlDialect();

    @Test
    void namesAreQuotedInBrackets() {
        assertEquals("[db].[dbo].[user]", dialect.quoteKey("db", "dbo", "user"));
        assertEquals("[user].[name] [n]", dialect.aliasFullName("user", "name", "n"));
        assertEquals("[user] [u]", dialect.aliasTableName("user", "u"));
        // Single quotes inside a string are doubled, while null becomes the bare word null.
        assertEquals("'O''Brien'", dialect.quoteAsString("O'Brien"));
        assertEquals("null", dialect.quoteAsString(null));
        assertEquals("'a'+'b'", "'a'" + dialect.concat() + "'b'");
        assertEquals("SELECT name FROM SysColumns WHERE id=object_id('user')", dialect.obtainSQLSelectTablesColumnNames("user"));
    }

    @Test
    void sqlTypesMapToColumnTypes() {
        // Each type string is padded with one space on each side; CHAR without a length defaults
        // to width 600.
        assertEquals(" NVARCHAR(600) ", dialect.obtainSQLTypeString(Types.CHAR));
        assertEquals(" NVARCHAR(50) ", dialect.obtainSQLTypeString(Types.CHAR, 50));
        assertEquals(" INT ", dialect.obtainSQLTypeString(Types.INTEGER));
        assertEquals(" FLOAT ", dialect.obtainSQLTypeString(Types.DOUBLE));
        assertEquals(" NVARCHAR(MAX) ", dialect.obtainSQLTypeString(Types.CLOB));
        // BLOB has no mapping, so the call throws and the message ends with " type=" and the code.
        RsqlTypeException e = assertThrows(RsqlTypeException.class, () -> dialect.obtainSQLTypeString(Types.BLOB));
        assertEquals("未定义的SQLTypes! type=" + Types.BLOB, e.getMessage());
    }

    @Test
    void modelColumnsCarryTheirSqlType() throws Exception {
        SqlTypeAnnotation nodeUri = ResourceGroup.class.getDeclaredField("nodeUri").getAnnotation(SqlTypeAnnotation.class);
        // The length 100 comes from the nodeUri field's annotation; nodeUriOrder has none, so
        // reading it reflectively yields null.
        assertEquals(" NVARCHAR(100) ", dialect.obtainSQLTypeString(nodeUri.type(), nodeUri.length()));
        assertNull(ResourceGroup.class.getDeclaredField("nodeUriOrder").getAnnotation(SqlTypeAnnotation.class));
    }
}

<%@ taglib uri="http://cj.com/openid" prefix="openid" %>
<html><head><openid:delegate server="https://openid.example.com/server" user="https://me.example.com/" /></head></html>

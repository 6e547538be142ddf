<!-- 更新伺服器的替代頁面 (stubs/update-server)：只有標題的純文字頁面 -->
<html><head><meta charset="UTF-8"><title>此網站已被阻擋</title></head><body><h1>此網站已被阻擋</h1></body></html>

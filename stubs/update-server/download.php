<!-- 更新伺服器的替代頁面 (stubs/update-server)：只有標題的純文字頁面 -->
<html><head><meta charset="UTF-8"><title>程式下載</title></head><body><h1>程式下載</h1></body></html>
